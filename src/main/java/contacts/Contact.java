/*
 * Holds one contact's data in read-only fields set once by the constructor. Name parts sit beside
 * a single phoneNumber and a phoneNumbers list. The photo comes in three forms: a uri, a thumbnail
 * uri and a bitmap. The other details are lists, and notes is a TextPair of value and label. The
 * lists are raw ArrayLists, so callers cast their elements.
 */
package contacts;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class Contact {
    /**
     * One of two ids: rawContactId and contactId are stored separately.
     */
    public final int rawContactId;
    public final String prefix;
    public final String firstName;
    public final String middleName;
    public final String surname;
    public final String suffix;
    public final String phoneNumber;
    public final String photoUri;
    /**
     * Raw ArrayList, so its element type is not checked here.
     */
    public final ArrayList phoneNumbers;
    public final ArrayList emails;
    public final ArrayList addresses;
    public final ArrayList websites;
    public final String accountName;
    /**
     * Kept as an int, not a boolean.
     */
    public final int starred;
    public final int contactId;
    public final String photoThumbnailUri;
    /**
     * The bitmap is held as given; the photo uris are separate fields.
     */
    public final Bitmap photo;
    public final String label;
    public final ArrayList events;
    public final TextPair notes;
    public final ArrayList iMS;
    public final ArrayList organizations;
    public final String mimetype;
    public final String customRingtone;

    public Contact(int rawContactId, String prefix, String firstName, String middleName, String surname, String suffix,
                   String phoneNumber, String photoUri, ArrayList phoneNumbers, ArrayList emails, ArrayList addresses,
                   ArrayList websites, String accountName, int starred, int contactId, String photoThumbnailUri,
                   Bitmap photo, String label, ArrayList events, TextPair notes, ArrayList iMS, ArrayList organizations,
                   String mimetype, String customRingtone) {
        // final only fixes the references: the lists are the caller's own objects, so changes made
        // to them later show up here.
        this.rawContactId = rawContactId;
        this.prefix = prefix;
        this.firstName = firstName;
        this.middleName = middleName;
        this.surname = surname;
        this.suffix = suffix;
        this.phoneNumber = phoneNumber;
        this.photoUri = photoUri;
        this.phoneNumbers = phoneNumbers;
        this.emails = emails;
        this.addresses = addresses;
        this.websites = websites;
        this.accountName = accountName;
        this.starred = starred;
        this.contactId = contactId;
        this.photoThumbnailUri = photoThumbnailUri;
        this.photo = photo;
        this.label = label;
        this.events = events;
        this.notes = notes;
        this.iMS = iMS;
        this.organizations = organizations;
        this.mimetype = mimetype;
        this.customRingtone = customRingtone;
    }
}
