// Stand-in for Google datatransport: the bare type, as far as this project uses it.
package com.google.android.datatransport.runtime.scheduling.persistence;

public class EventStoreModule_SchemaVersionFactory {
}
