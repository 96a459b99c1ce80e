/*
 * Checks the password hash sent at login and the phone-number rule the login and registration
 * forms check before sending.
 */
package com.dallemex.asmbjyproject.common;

import com.dallemex.asmbjyproject.common.utils.otherutil.MD5FileUtil;
import com.dallemex.asmbjyproject.common.utils.otherutil.TestCodedataUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The password hash and the phone-number rule the login screens rest on. */
public class LoginRulesTest {

    @Test
    public void passwordHashIsBase64OfMd5() throws Exception {
        // md5("123456") = e10adc3949ba59abbe56e057f20f883e
        assertEquals("4QrcOUm6Wau+VuBX8g+IPg==", MD5FileUtil.getMD5Base64Code("123456"));
    }

    @Test
    public void onlyElevenDigitMobileNumbersPass() {
        // Passes with 11 digits starting 13; a second digit of 2, only 10 digits, a letter or null
        // all fail, and null returns false instead of throwing.
        assertTrue(TestCodedataUtils.isMobileNO("13800000001"));
        assertFalse(TestCodedataUtils.isMobileNO("12800000001"));
        assertFalse(TestCodedataUtils.isMobileNO("1380000000"));
        assertFalse(TestCodedataUtils.isMobileNO("1380000000a"));
        assertFalse(TestCodedataUtils.isMobileNO(null));
    }
}
