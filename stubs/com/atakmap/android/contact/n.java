// Stand-in for the host map application's contact registry under its obfuscated name `n`, with
// the calls that add, find, update and remove contacts and add contacts to groups.
package com.atakmap.android.contact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class n extends Contacts {
    private static final n INSTANCE = new n();

    public static n a() {
        return INSTANCE;
    }

    /** Adds a contact unless one with its uid is already held. */
    public synchronized void b(c contact) {
        if (!contacts.containsKey(contact.getUid())) {
            contacts.put(contact.getUid(), contact);
        }
    }

    /** Adds or replaces the contact with its uid. */
    public synchronized void c(c contact) {
        contacts.put(contact.getUid(), contact);
    }

    /** Adds a contact and makes it a member of a group. */
    public synchronized void a(s group, c contact) {
        c(contact);
        if (!group.members.contains(contact)) {
            group.members.add(contact);
        }
    }

    /** The contact with this uid, or null. */
    public synchronized c b(String uid) {
        Contact found = contacts.get(uid);
        return found instanceof c ? (c) found : null;
    }

    /** Removes the contact with this uid. */
    public synchronized void a(String uid) {
        contacts.remove(uid);
    }

    public synchronized List<c> c() {
        List<c> all = new ArrayList<>();
        for (Contact contact : contacts.values()) {
            if (contact instanceof c) {
                all.add((c) contact);
            }
        }
        return all;
    }

    /** Refreshes the groups: drops members that are no longer held. */
    public synchronized void f() {
        for (Contact contact : contacts.values()) {
            if (contact instanceof s) {
                Iterator<c> it = ((s) contact).members.iterator();
                while (it.hasNext()) {
                    if (contacts.get(it.next().getUid()) == null) {
                        it.remove();
                    }
                }
            }
        }
    }
}
