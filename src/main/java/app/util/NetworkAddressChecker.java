/*
 * Reports which IP families have usable addresses, as a two-element boolean array indexed by
 * IPv4_LOCATION and IPv6_LOCATION. It visits each address of each network interface once. An
 * address counts only if it is not loopback and its interface name lacks an excluded prefix. IPv6
 * is also reported when an excluded IPv6 address was seen and IPv4 is available.
 */
package app.util;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;

import app.strings.StringResolver;

public class NetworkAddressChecker {
    static final int IPv4_LOCATION = 0;

    static final int IPv6_LOCATION = 1;

    static boolean[] getAvailableIpFamilies() {
        // Both entries start false, so a null or empty interface list reports neither family.
        final boolean[] retVals = new boolean[2];

        // Set when an IPv6 address is loopback or on an excluded interface
        boolean hasExcludedIpv6 = false;
        try {
            for (final Enumeration<NetworkInterface> en =
                 NetworkInterface.getNetworkInterfaces();
                 en != null && en.hasMoreElements();
            ) {
                final NetworkInterface intf = en.nextElement();
                for (final Iterator<InterfaceAddress> addresses =
                     intf.getInterfaceAddresses().iterator(); addresses.hasNext();
                ) {
                    final InterfaceAddress interfaceAddress = addresses.next();
                    final InetAddress ia = interfaceAddress.getAddress();
                    // Compared against the interface name, not the address.
                    final String excludedPrefix = StringResolver.resolve("71606");
                    if (ia instanceof Inet4Address) {
                        if (!ia.isLoopbackAddress()
                                && !intf.getName()
                                .startsWith(excludedPrefix)) {
                            retVals[IPv4_LOCATION] = true;
                        }
                    }
                    if (interfaceAddress.getAddress() instanceof Inet6Address) {
                        if (ia.isLoopbackAddress()
                                || intf.getName().startsWith
                                (excludedPrefix)) {
                            hasExcludedIpv6 = true;
                        } else {
                            retVals[IPv6_LOCATION] = true;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            // Interfaces could not be listed; report what was found so far.
        }
        // Example: loopback ::1 plus a non-loopback IPv4 address on an ordinary interface gives
        // both entries true.
        if (hasExcludedIpv6 && retVals[IPv4_LOCATION]) {
            retVals[IPv6_LOCATION] = true;
        }

        return retVals;
    }

}
