// Stand-in for the host map application's contact send handler `v`: when the user sends a map
// item to a contact, the handler broadcasts its action with the item's uid ("targetUID") and the
// contact's uid ("contactUID").
package com.atakmap.android.contact;

import android.content.Intent;

import com.atakmap.android.ipc.AtakBroadcast;

public class v {
    private final String action;

    public v(String action) {
        this.action = action;
    }

    /** Sends the map item with this uid to the contact; false when no receiver took it. */
    public boolean a(String targetUid, Contact contact) {
        Intent intent = new Intent(action);
        intent.putExtra("targetUID", targetUid);
        intent.putExtra("contactUID", contact.getUid());
        return AtakBroadcast.getInstance().sendBroadcast(intent);
    }
}
