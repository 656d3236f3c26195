// Stand-in for the host map application's contact registry: it holds the contacts added to it,
// each found by its uid.
package com.atakmap.android.contact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Contacts {
    final Map<String, Contact> contacts = new LinkedHashMap<>();

    protected Contacts() {
    }

    /** The contact with this uid, or null. */
    public synchronized Contact getContactByUuid(String uid) {
        return contacts.get(uid);
    }

    public synchronized List<Contact> getAllContacts() {
        return new ArrayList<>(contacts.values());
    }
}
