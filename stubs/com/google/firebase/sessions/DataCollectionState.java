// Stand-in for Firebase: the bare type, as far as this project uses it.
package com.google.firebase.sessions;

public class DataCollectionState {
}
