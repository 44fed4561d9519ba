package com.garlanix.jcpt.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.Utils.AesUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.data.vo.User;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** DataManager.login goes through AppContext.httpService to the server and comes back as the parsed User. */
public class DataManagerLoginTest extends ServerTestBase {

    private User login(String name, String pwd) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("op", "login");
        map.put("lgcode", AesUtil.aesEncrypt(name));
        map.put("pwd", AesUtil.aesEncrypt(pwd));
        map.put("version", "4.3.7");
        return DataManager.getInstance().login(EncryptNewUtils.encryptBeforeLoginParams(map)).toBlocking().first();
    }

    @Test
    public void loginReturnsTheStoredAccount() throws Exception {
        User user = login("garlan_demo", "Jcpt#2024");
        assertEquals(100, user.getStatus());
        assertEquals(20001, user.getUserId());
        assertEquals(AesUtil.aesEncrypt("20001"), user.getCustomerCode());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        User user = login("garlan_demo", "wrong");
        assertEquals(104, user.getStatus());
        assertTrue(user.getMsg().length() > 0);
    }
}
