/*
 * Queries the contacts Data table for structured-name rows only and passes each cursor row to a
 * ContactsLoader. That loader was built with the ignored accounts, the mimetype and the same
 * SparseArray this method returns, so the result is whatever the loader put in it. The projection
 * names every column the loader may read, so it must stay in step with the loader.
 */
package org.fossify.commons.helpers;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.SparseArray;

import contacts.Contact;

import dialog.ContactsLoader;

import java.util.HashSet;

/** Reads the contacts' structured names. Needs READ_CONTACTS. */
public final class ContactsHelper {

	/**
	 * Returns the contacts by raw contact id, one per structured-name row. Rows of an account
	 * whose "name:type" key is in ignoredAccounts are skipped.
	 */
	public static SparseArray<Contact> getContacts(Context context, HashSet<String> ignoredAccounts) {
		SparseArray<Contact> contacts = new SparseArray<>();
		String mimetype = StructuredName.CONTENT_ITEM_TYPE;
		String[] projection = {Data.RAW_CONTACT_ID, Data.CONTACT_ID, RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE,
				StructuredName.PREFIX, StructuredName.GIVEN_NAME, StructuredName.MIDDLE_NAME,
				StructuredName.FAMILY_NAME, StructuredName.SUFFIX, Data.PHOTO_URI, Data.PHOTO_THUMBNAIL_URI,
				Data.STARRED, Data.CUSTOM_RINGTONE};
		ContactsLoader loader = new ContactsLoader(ignoredAccounts, mimetype, contacts, 2);
		// Try-with-resources closes the cursor after the last row, and also when the loader throws
		// partway through.
		try (Cursor cursor = context.getContentResolver().query(Data.CONTENT_URI, projection,
				Data.MIMETYPE + " = ?", new String[]{mimetype}, null)) {
			while (cursor.moveToNext()) {
				loader.invoke(cursor);
			}
		}
		return contacts;
	}
}
