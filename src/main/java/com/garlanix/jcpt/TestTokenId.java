/*
 * Repeatedly builds a request parameter map and checks its tokenId. Each of 100000 rounds merges
 * fixed sample fields with EncryptNewUtils.generatePublicParams() and prints the map size. The
 * index of any round whose tokenId is not "6" is printed too.
 */
package com.garlanix.jcpt;

import com.garlanix.jcpt.Utils.EncryptNewUtils;

import java.util.HashMap;
import java.util.Map;

public class TestTokenId {

    public static void main(){
        System.out.println("start");
        for (int i=0;i<100000;i++){
            Map<String, String> map = buildParams();
            // 29 sample keys are put before the merge, so any size above 29 comes from public
            // parameter keys that are not among them.
            System.out.println(map.size());
            // "6" is the same value as BuildConfig.JCPT_TOKENID. If the public parameters hold no
            // tokenId, get returns null, the check fails and the round is reported.
            if (!"6".equals(map.get("tokenId")) ) {
                System.out.println(i+"======");
            }
        }
    }

    private static Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        map.put("businessPrice", "12");
        map.put("carLicense", "京L12223");
        map.put("cityId", "201");
        map.put("desc", "");
        map.put("driveLicenseImgUrl", "lfjdfd");
        map.put("engineNum", "ffff");
        map.put("licenseAddress", "海淀区");
        map.put("orderName", "fdfd");
        map.put("orderPhone", "1111");
        map.put("pgCombinationId", "cache.getPgCombinationId()");
        map.put("productId", "localDrivingVo.getProductType()");
        map.put("provinceId", "localDrivingVo.getProvinceId()");
        map.put("recordBrand", "localDrivingVo.getBrand()");
        map.put("recordDate", "localDrivingVo.getRegDate()");
        map.put("service", "cache.getUserServiceId()");
        map.put("taskOwnerName", "owner");
        map.put("vin", "localDrivingVo.getVin()");
        map.put("color", "CarInfoCommonUtil.getCarColor(localDrivingVo)");
        map.put("isPretrial", "isPretrial");
        map.put("makeID", "localDrivingVo.getMakeId()");
        map.put("mileage", "localDrivingVo.getMileage()");
        map.put("modelID", "localDrivingVo.getModelId()");
        map.put("productionTime", "localDrivingVo.getProductionDate()");
        map.put("registerCityId", "localDrivingVo.getRegisterCityId()");
        map.put("registerProvId", "localDrivingVo.getRegisterProvId()");
        map.put("seating", "localDrivingVo.getSeating()");
        map.put("styleID", "localDrivingVo.getStyleId()");
        map.put("transferCount", "localDrivingVo.getTransferCount()");
        map.put("vinAnalyzing", "localDrivingVo.getVinAnalyzing() + ");
        Map<String, String> postKeySign = EncryptNewUtils.generatePublicParams();
        // putAll runs after the sample fields, so a public parameter with the same key replaces
        // the sample value.
        map.putAll(postKeySign);
        return map;
    }


}
