// Stand-in for the app's server (its REST API): the car, area and pricing data of the valuation endpoints (seed key "valuation").
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Brands → series → styles (with the new-car price the pricing starts from), provinces → cities
 * (with a regional price factor and their plate prefixes), body colours, VINs the decoder knows,
 * driving-licence photos the OCR reads,
 * past deals per style, the condition texts of the report and the brand-selection rule.
 */
public final class ValuationData {

    public static final class Make {
        public String makeId;
        public String makeName;
        public String groupName;
        public String makeLogo = "";
        public boolean hot;
        public List<Model> models = new ArrayList<>();
    }

    public static final class Model {
        public String id;
        public String name;
        public String manufacturer;
        public List<Style> styles = new ArrayList<>();
    }

    public static final class Style {
        public String id;
        public String name;
        public String fullName;
        public String year;
        public String nextYear;
        /** New-car price in 10k yuan. */
        public String nowMsrp;
        public String discharge;
        public String gearBox;
        public String driveMode;
        public String yearGroup;
    }

    public static final class Province {
        public int id;
        public String name;
        public String pinYin;
        public String group;
        /** Whether online orders may be placed in this province (GetOrderArea). */
        public boolean orderArea;
        public List<City> cities = new ArrayList<>();
    }

    public static final class City {
        public int id;
        public String name;
        public String pinYin;
        public double priceFactor = 1.0;
        public List<String> plates = new ArrayList<>();
    }

    public static final class Color {
        public int code;
        public String name;
        public String color;
        public double priceFactor = 1.0;
    }

    public static final class Vin {
        public String vin;
        public List<String> styleIds = new ArrayList<>();
        public String recordDate;
        public String color;
        public String engineNum;
    }

    /** A driving-licence photo the OCR knows (by the MD5 of its bytes) and what is printed on it. */
    public static final class Licence {
        public String md5;
        public String vin;
        public String plateNo;
        public String registerDate;
        public String issueDate;
        public String owner;
        public String model;
        public String engineNo;
        public String vehicleType;
        public String useCharacter;
        public String address;
    }

    public static final class Deal {
        public String styleId;
        public String publishDate;
        public String buyCarDate;
        public double mileage;
        public double price;
    }

    public static final class Condition {
        public String name;
        public String desc;
    }

    public List<Make> makes = new ArrayList<>();
    public List<Province> provinces = new ArrayList<>();
    public List<Color> colors = new ArrayList<>();
    public List<Vin> vins = new ArrayList<>();
    public List<Deal> deals = new ArrayList<>();
    public List<Licence> licences = new ArrayList<>();
    public Map<String, List<Condition>> conditions = new LinkedHashMap<>();
    public JsonObject brandRule = new JsonObject();

    Make make(String makeId) {
        for (Make m : makes) {
            if (m.makeId.equals(makeId)) {
                return m;
            }
        }
        return null;
    }

    Model model(String modelId) {
        for (Make m : makes) {
            for (Model mo : m.models) {
                if (mo.id.equals(modelId)) {
                    return mo;
                }
            }
        }
        return null;
    }

    /** The style with its series and brand: {make, model, style}, or null. */
    Object[] style(String styleId) {
        for (Make m : makes) {
            for (Model mo : m.models) {
                for (Style s : mo.styles) {
                    if (s.id.equals(styleId)) {
                        return new Object[]{m, mo, s};
                    }
                }
            }
        }
        return null;
    }

    Province province(int id) {
        for (Province p : provinces) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** The city with its province: {province, city}, or null. */
    Object[] city(int cityId) {
        for (Province p : provinces) {
            for (City c : p.cities) {
                if (c.id == cityId) {
                    return new Object[]{p, c};
                }
            }
        }
        return null;
    }

    Color color(int code) {
        for (Color c : colors) {
            if (c.code == code) {
                return c;
            }
        }
        return null;
    }

    Vin vin(String vin) {
        for (Vin v : vins) {
            if (v.vin.equalsIgnoreCase(vin.trim())) {
                return v;
            }
        }
        return null;
    }
}
