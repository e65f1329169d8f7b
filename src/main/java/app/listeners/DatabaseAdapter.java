/*
 * Reads and updates word and category rows in the SQLite file mydb.db, turning each row into a
 * Contacts, Category or Settings object. The constructor opens the database through
 * DatabaseHelper, and the query-based readers reuse that handle. The readers that fill the shared
 * contacts, categories and settings fields add to those fields and return them, so the results of
 * earlier calls on the same instance stay in them. The search and find methods build a new list on
 * every call.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velraRel.gujarati.Category;
import com.velraRel.gujarati.Contacts;
import com.velraRel.gujarati.Settings;

import java.util.ArrayList;

public final class DatabaseAdapter {

	public DatabaseHelper helper;

	/**
	 * Opened for writing in the constructor and used by getCategories, getContacts,
	 * getLikedContacts, getContactsByGroup and getSettings.
	 */
	public SQLiteDatabase database;

	/**
	 * getContacts, getLikedContacts and getContactsByGroup all append to this one list and return
	 * it, so if getContacts loads 10 rows and getLikedContacts then finds 3, the second call
	 * returns 13 entries.
	 */
	public ArrayList<Contacts> contacts = new ArrayList<>();
	public ArrayList<Category> categories = new ArrayList<>();
	public ArrayList<Settings> settings = new ArrayList<>();




	public DatabaseAdapter(Context context){
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();

	}


	public static final class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context){
			// Because onCreate and onUpgrade do nothing, every table these queries name
			// (GujaratiC, Gujarati, GujaratiS) must already be present in this file at version 1.
			super(context, "mydb.db", null, 1);
		}

		@Override
		public final void onCreate(SQLiteDatabase db) {
			// No schema is created here.
		}

		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVision, int newVision) {
			// No migration is performed.
		}
	}

	public final ArrayList<Category> getCategories()
	{
		// The seven columns go into the Category constructor in this order, with field1 read as an
		// int id.
		String[] allRows = new String[]{"field1", "field2", "field3", "field4", "field5", "field6", "field7"};
		// With no selection and no ordering, every row is returned in whatever order SQLite yields
		// it.
		Cursor c = database.query("GujaratiC", allRows, null, null, null, null, null, null);

		while (c.moveToNext()) {
			int id = c.getInt(c.getColumnIndex("field1"));
			String name = c.getString(c.getColumnIndex("field2"));
			String email = c.getString(c.getColumnIndex("field3"));
			String decen = c.getString(c.getColumnIndex("field4"));
			String auto = c.getString(c.getColumnIndex("field5"));
			String auto2 = c.getString(c.getColumnIndex("field6"));
			String auto3 = c.getString(c.getColumnIndex("field7"));

			Category category = new Category(id, name, email, decen, auto, auto2, auto3);
			categories.add(category);
		}

		c.close();

		// This returns the categories field itself, so a second call on the same instance repeats
		// each row once more: 5 rows give 10 entries.
		return categories;

	}

	public final ArrayList<Contacts> getContacts()
	{
		// In the Gujarati table, field8 is read as the image value and field9 as the favorite
		// flag.
		String[] allRows = new String[]{"field1", "field2", "field3", "field4", "field8", "field5", "field6", "field7", "field9"};
		Cursor c = database.query("Gujarati", allRows, null, null, null, null, null, null);

		while (c.moveToNext()) {
			int id = c.getInt(c.getColumnIndex("field1"));
			String name = c.getString(c.getColumnIndex("field2"));
			String email = c.getString(c.getColumnIndex("field3"));
			String decen = c.getString(c.getColumnIndex("field4"));
			String img = c.getString(c.getColumnIndex("field8"));
			String auto = c.getString(c.getColumnIndex("field5"));
			String auto2 = c.getString(c.getColumnIndex("field6"));
			String auto3 = c.getString(c.getColumnIndex("field7"));
			String like = c.getString(c.getColumnIndex("field9"));

			Contacts contact = new Contacts(id, name, email, decen, img, auto, auto2, auto3, like);

			contacts.add(contact);
		}

		c.close();

		return contacts;

	}

	public final ArrayList getLikedContacts()
	{
		String[] allRows = new String[]{"1"};
		// Only rows whose field9 equals the text "1" are added; field9 is the same column that
		// setFavorite writes.
		Cursor c = database.rawQuery("select * from Gujarati where field9= ?", allRows);

		while (c.moveToNext()) {
			int id = c.getInt(c.getColumnIndex("field1"));
			String name = c.getString(c.getColumnIndex("field2"));
			String email = c.getString(c.getColumnIndex("field3"));
			String decen = c.getString(c.getColumnIndex("field4"));
			String img = c.getString(c.getColumnIndex("field8"));
			String auto = c.getString(c.getColumnIndex("field5"));
			String auto2 = c.getString(c.getColumnIndex("field6"));
			String auto3 = c.getString(c.getColumnIndex("field7"));
			String like = c.getString(c.getColumnIndex("field9"));

			Contacts contact = new Contacts(id, name, email, decen, img, auto, auto2, auto3, like);

			contacts.add(contact);
		}

		c.close();

		return contacts;

	}

	public final void setFavorite(String like, int id)
	{
		SQLiteDatabase db = helper.getReadableDatabase();

		// Both values are bound as arguments, and only the row whose field1 equals id changes; an
		// id that matches no row changes nothing.
		String query = "update Gujarati set field9=? where field1 = ?";
		db.execSQL(query, new Object[]{like, id});
	}

	/** setFavorite under the names the word-list screens call it by. */
	public final void updateFavorite(String like, int id) {
		setFavorite(like, id);
	}

	public final void updateStarred(String like, int id) {
		setFavorite(like, id);
	}

	public final ArrayList getContactsByGroup(int category)
	{
		String[] allRows = new String[]{String.valueOf(category)};
		// Casting field11 to an integer sorts the rows by number rather than as text, so "9" comes
		// before "10", while plain text order would put "10" first.
		Cursor c = database.rawQuery("select * from Gujarati where field10= ? order by cast (field11 as int) asc", allRows);

		while (c.moveToNext()) {
			int id = c.getInt(c.getColumnIndex("field1"));
			String name = c.getString(c.getColumnIndex("field2"));
			String email = c.getString(c.getColumnIndex("field3"));
			String decen = c.getString(c.getColumnIndex("field4"));
			String img = c.getString(c.getColumnIndex("field8"));
			String auto = c.getString(c.getColumnIndex("field5"));
			String auto2 = c.getString(c.getColumnIndex("field6"));
			String auto3 = c.getString(c.getColumnIndex("field7"));
			String like = c.getString(c.getColumnIndex("field9"));

			Contacts contact = new Contacts(id, name, email, decen, img, auto, auto2, auto3, like);

			contacts.add(contact);
		}

		c.close();

		return contacts;

	}

	public final ArrayList<Settings> getSettings()
	{
		String[] allRows = new String[]{"field1", "field2", "field3"};
		Cursor c = database.query("GujaratiS", allRows, null, null, null, null, null, null);

		while (c.moveToNext()) {
			int category = c.getInt(c.getColumnIndex("field1"));
			String name = c.getString(c.getColumnIndex("field2"));
			// A null name or value becomes an empty string, so callers never receive null in these
			// two fields.
			if (name == null) name = "";

			String value = c.getString(c.getColumnIndex("field3"));
			if (value == null) value = "";

			Settings settings = new Settings(category, name, value);

			this.settings.add(settings);
		}

		c.close();

		return settings;

	}

	/**
	 * Suppresses the lint warning that getColumnIndex may return -1; every column read here comes
	 * from select *.
	 */
	@SuppressLint({"Range"})
	public final ArrayList<Contacts> searchByName(String title) {
		ArrayList<Contacts> arrayList = new ArrayList<>();

		SQLiteDatabase db = helper.getReadableDatabase();

		// The single argument binds to :title, and the concatenation makes this a substring match,
		// so "ma" finds any name containing "ma"; SQLite's LIKE ignores ASCII case, and a % or _
		// inside title works as a wildcard.
		Cursor cursor = db.rawQuery("select * from Gujarati where field2 LIKE '%' || :title || '%'", new String[]{title});

		while (cursor.moveToNext()) {
			Contacts contacts = new Contacts();
			contacts.setId(cursor.getInt(cursor.getColumnIndex("field1")));

			String name = cursor.getString(cursor.getColumnIndex("field2"));
			contacts.setName(name);

			contacts.setEmail(cursor.getString(cursor.getColumnIndex("field3")));

			String decen = cursor.getString(cursor.getColumnIndex("field4"));
			contacts.setDecen(decen);

			String img = cursor.getString(cursor.getColumnIndex("field8"));
			contacts.setImg(img);


			String auto = cursor.getString(cursor.getColumnIndex("field5"));
			contacts.setAuto(auto);

			String auto2 = cursor.getString(cursor.getColumnIndex("field6"));
			contacts.setAuto2(auto2);

			String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
			contacts.setAuto3(auto3);

			String like = cursor.getString(cursor.getColumnIndex("field9"));
			contacts.setFav(like);

			arrayList.add(contacts);
		}

		cursor.close();

		return arrayList;
	}




	@SuppressLint({"Range"})
	public final ArrayList<Contacts> findByName(String title) {
		ArrayList<Contacts> arrayList = new ArrayList<>();

		SQLiteDatabase db = helper.getReadableDatabase();

		// Exact match that ignores case; only email, the three audio fields and decen are filled,
		// and id, name, image and favorite stay at the Contacts defaults.
		Cursor cursor = db.rawQuery("select * from Gujarati where field2 = ? COLLATE NOCASE", new String[]{title});


		while (cursor.moveToNext()) {
			Contacts contacts = new Contacts();

			contacts.setEmail(cursor.getString(cursor.getColumnIndex("field3")));

			String auto = cursor.getString(cursor.getColumnIndex("field5"));
			contacts.setAuto(auto);

			String auto2 = cursor.getString(cursor.getColumnIndex("field6"));
			contacts.setAuto2(auto2);

			String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
			contacts.setAuto3(auto3);

			String decen = cursor.getString(cursor.getColumnIndex("field4"));
			contacts.setDecen(decen);

			arrayList.add(contacts);
		}

		cursor.close();

		return arrayList;

	}

	@SuppressLint({"Range"})
	public final ArrayList<Contacts> searchByEmail(String titleFa) {
		ArrayList<Contacts> arrayList = new ArrayList<>();

		SQLiteDatabase db = helper.getReadableDatabase();

		// Same substring match as searchByName, applied to field3 instead of field2.
		Cursor cursor = db.rawQuery("select * from Gujarati where field3 LIKE '%' || :titleFa || '%'", new String[]{titleFa});

		while (cursor.moveToNext()) {
			Contacts contacts = new Contacts();
			contacts.setId(cursor.getInt(cursor.getColumnIndex("field1")));

			String name = cursor.getString(cursor.getColumnIndex("field2"));
			contacts.setName(name);

			contacts.setEmail(cursor.getString(cursor.getColumnIndex("field3")));

			String decen = cursor.getString(cursor.getColumnIndex("field4"));
			contacts.setDecen(decen);

			String img = cursor.getString(cursor.getColumnIndex("field8"));
			contacts.setImg(img);


			String auto = cursor.getString(cursor.getColumnIndex("field5"));
			contacts.setAuto(auto);

			String auto2 = cursor.getString(cursor.getColumnIndex("field6"));
			contacts.setAuto2(auto2);

			String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
			contacts.setAuto3(auto3);

			String like = cursor.getString(cursor.getColumnIndex("field9"));
			contacts.setFav(like);

			arrayList.add(contacts);
		}

		cursor.close();

		return arrayList;
	}

	@SuppressLint({"Range"})
	public final ArrayList<Contacts> findByEmail(String titleFa) {
		ArrayList<Contacts> arrayList = new ArrayList<>();

		SQLiteDatabase db = helper.getReadableDatabase();

		// Exact, case-sensitive match on field3 that fills only name, the three audio fields and
		// decen, so a caller gets the name and audio for an email.
		Cursor cursor = db.rawQuery("select * from Gujarati where field3= ?", new String[]{titleFa});



		while (cursor.moveToNext()) {
			Contacts contacts = new Contacts();

			String name = cursor.getString(cursor.getColumnIndex("field2"));
			contacts.setName(name);

			String auto = cursor.getString(cursor.getColumnIndex("field5"));
			contacts.setAuto(auto);

			String auto2 = cursor.getString(cursor.getColumnIndex("field6"));
			contacts.setAuto2(auto2);

			String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
			contacts.setAuto3(auto3);

			String decen = cursor.getString(cursor.getColumnIndex("field4"));
			contacts.setDecen(decen);

			arrayList.add(contacts);
		}

		cursor.close();

		return arrayList;

	}
}
