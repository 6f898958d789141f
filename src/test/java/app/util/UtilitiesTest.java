/*
 * Plain JUnit checks of small helpers: StringUtils defaults and host parsing, StackTraceUtil's
 * once-per-call-site flag, NetworkAddressChecker's IPv4 slot and BoolFormatter's keys.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import app.sensor.BoolFormatter;

public class UtilitiesTest {
    @Test
    public void stringUtilsDefaultsNullsAndReadsLowerCaseHosts() {
        // null becomes the default key 71626; a non-null string is returned as is.
        assertEquals("71626", StringUtils.nullToDefault(null));
        assertEquals("kept", StringUtils.nullToDefault("kept"));
        // The host is lowercased, Example.COM giving example.com; text that is not a URI gives
        // null.
        assertEquals("example.com", StringUtils.getHost("https://Example.COM/path"));
        assertNull(StringUtils.getHost("not a uri"));
        assertTrue(StringUtils.isNullOrEmpty(""));
        // isNullOrEmpty accepts any CharSequence, so an empty StringBuilder counts as empty.
        assertTrue(StringUtils.isNullOrEmpty(new StringBuilder()));
        assertFalse(StringUtils.isNullOrEmpty("x"));
    }

    @Test
    public void firstCallFromHereIsTrueOncePerCallSite() {
        boolean[] fromLoop = new boolean[2];
        for (int i = 0; i < 2; i++) {
            // Both iterations run this one call site, so only the first call from it is true; the
            // call below is a different site and is true again.
            fromLoop[i] = StackTraceUtil.firstCallFromHere();
        }
        boolean fromAnotherLine = StackTraceUtil.firstCallFromHere();

        assertTrue(fromLoop[0]);
        assertFalse(fromLoop[1]);
        assertTrue(fromAnotherLine);
    }

    @Test
    public void ipv4IsAvailableWhenANonLoopbackIpv4AddressExists() throws Exception {
        boolean expected = false;
        // The expected value comes from the host's own interfaces, so the test passes with or
        // without a non-loopback IPv4 address.
        for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(intf.getInetAddresses())) {
                expected |= address instanceof Inet4Address && !address.isLoopbackAddress();
            }
        }

        assertEquals(expected, NetworkAddressChecker.getAvailableIpFamilies()[NetworkAddressChecker.IPv4_LOCATION]);
    }

    @Test
    public void boolFormatterGivesOneKeyForEachValue() {
        // true and false map to the keys 71426 and 71427.
        assertEquals("71426", BoolFormatter.bool(true));
        assertEquals("71427", BoolFormatter.bool(false));
    }
}
