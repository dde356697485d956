/*
 * Tests ContactsHelper.getContacts against a fake contacts provider registered under
 * ContactsContract.AUTHORITY. row() stages rows in a static list; Provider.query serves them and
 * also records the uri, the selection and the first argument it received. read() registers the
 * provider, calls getContacts with the "gone:t" account ignored and then clears the rows, so every
 * test must stage its rows first and call read() once.
 */
package org.fossify.commons.helpers;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.SparseArray;

import contacts.Contact;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactsHelperTest {
    /**
     * Static because Robolectric creates the provider instance itself. The rows and the recorded
     * query are how the test and the provider talk to each other.
     */
    static final List<ContentValues> rows = new ArrayList<>();
    static String query;

    public static class Provider extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * The cursor has exactly the requested projection, filled from the row values of the same
         * names. A column a row lacks comes back null.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // Expects at least one selection argument; the test asserts on the first one.
            query = u + " " + s + " " + a[0];
            MatrixCursor c = new MatrixCursor(p);
            for (ContentValues v : rows) {
                Object[] r = new Object[p.length];
                for (int i = 0; i < p.length; i++) r[i] = v.get(p[i]);
                c.addRow(r);
            }
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The raw contact id is the key of the result, and contact_id is id + 100 so the two can be
     * told apart: row 1 gives contactId 101. Account type is always "t", so account "gone" forms
     * "gone:t", which is the ignored entry. data2 and data3 are the given and family name columns
     * of a structured name row.
     */
    static void row(int id, String account, String given, String family, String photo, int starred) {
        ContentValues v = new ContentValues();
        v.put("raw_contact_id", id);
        v.put("contact_id", id + 100);
        v.put("account_name", account);
        v.put("account_type", "t");
        v.put("data2", given);
        v.put("data3", family);
        v.put("photo_uri", photo);
        v.put("starred", starred);
        rows.add(v);
    }

    static SparseArray<Contact> read() {
        Robolectric.setupContentProvider(Provider.class, ContactsContract.AUTHORITY);
        // The result is keyed by raw contact id, as the get(1) and get(2) lookups rely on.
        SparseArray<Contact> c = ContactsHelper.getContacts(RuntimeEnvironment.getApplication(), new HashSet<>(List.of("gone:t")));
        rows.clear();
        return c;
    }

    @Test
    public void readsContactsWithNamesPhotoAndStar() {
        row(1, "me", "Ann", "Lee", "content://p/1", 1);
        row(2, "me", "Bob", "Ray", null, 0);
        SparseArray<Contact> contacts = read();
        // The query must go to the data table, filtered by the structured-name mimetype passed as
        // an argument.
        assertEquals("content://com.android.contacts/data mimetype = ? vnd.android.cursor.item/name", query);
        assertEquals(2, contacts.size());
        Contact a = contacts.get(1), b = contacts.get(2);
        assertEquals("Ann Lee content://p/1 1 101", a.firstName + " " + a.surname + " " + a.photoUri + " " + a.starred + " " + a.contactId);
        // A null photo uri is read back as an empty string, which leaves two spaces in the joined
        // text.
        assertEquals("Bob Ray  0", b.firstName + " " + b.surname + " " + b.photoUri + " " + b.starred);
    }

    @Test
    public void skipsIgnoredAccountsAndDefaultsMissingNames() {
        row(3, "gone", "Cy", "Do", null, 0);
        row(4, "me", null, null, null, 0);
        SparseArray<Contact> contacts = read();
        // The row from the ignored account is dropped entirely.
        assertEquals(1, contacts.size());
        Contact c = contacts.get(4);
        // A row with null names still yields a contact, with every name part set to an empty
        // string.
        assertEquals("||||", c.prefix + "|" + c.firstName + "|" + c.middleName + "|" + c.surname + "|" + c.suffix);
    }
}
