// Stand-in for Firebase: the bare type, as far as this project uses it.
package com.google.firebase.analytics.connector;

/**
 * A class here, whereas Firebase declares AnalyticsConnector as an interface.
 */
public class AnalyticsConnector {
}
