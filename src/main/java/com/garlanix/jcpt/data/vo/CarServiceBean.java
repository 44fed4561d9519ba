package com.garlanix.jcpt.data.vo;

/**
 * Holder of the car use character entries (getCarServiceEnum returns a list of CarServiceItem).
 */
public class CarServiceBean {

    /**
     * One use character: id is sent to the server, message is its text. Two items are equal when their
     * texts are, so a list can be searched by text with indexOf.
     */
    public static class CarServiceItem {

        private int id;
        private String message;

        public CarServiceItem() {
        }

        public CarServiceItem(String message) {
            this.message = message;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CarServiceItem)) return false;
            String other = ((CarServiceItem) o).message;
            return message == null ? other == null : message.equals(other);
        }

        @Override
        public int hashCode() {
            return message == null ? 0 : message.hashCode();
        }
    }
}
