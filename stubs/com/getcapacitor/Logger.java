// Stand-in for Capacitor core: the bare type, as far as this project uses it.
package com.getcapacitor;

public class Logger {
}
