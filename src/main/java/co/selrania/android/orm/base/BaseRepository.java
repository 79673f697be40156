package co.selrania.android.orm.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import co.selrania.android.orm.logging.Logger;
import co.selrania.android.orm.query.BuilderQuery;
import co.selrania.android.orm.query.QueryBuilder;
import co.selrania.android.orm.query.RawQuery;
import co.selrania.android.orm.query.filter.EqualsFilter;
import co.selrania.android.orm.query.filter.IFilter;
import co.selrania.android.orm.query.result.QueryResult;
import co.selrania.android.orm.repository.CreateRowBuilder;
import co.selrania.android.orm.repository.UpgradeTableQuery;
import co.selrania.android.orm.serializer.core.SerializableFieldType;
import co.selrania.android.orm.serializer.core.SerializableIntegerFieldType;
import co.selrania.android.orm.serializer.core.SerializableRealFieldType;
import co.selrania.android.orm.serializer.core.SerializableTextFieldType;
import co.selrania.android.orm.spec.ColumnSpec;
import co.selrania.android.orm.spec.EntitySpec;
import co.selrania.android.orm.util.BatchJob;
import co.selrania.android.orm.util.BatchStreamJob;
import co.selrania.android.orm.util.EntityInstantiator;
import co.selrania.android.orm.util.OrderBy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * This class represents a repository object for interacting with the database. 
 * All other repositories should derive from this class to inherit the basic database interaction methods and 
 * override some methods for their model, when needed.
 *  
 *
 * @param <M> This is the model class, the class that represents the object to interact with.
 */
public class BaseRepository<M extends BaseEntity> {
	
	/**
	 * This is the subclass of the model.
	 */
	protected Class<? extends BaseEntity> mEntityClass;
	
	/**
	 * This is the Metadata of the subclass
	 */
	protected EntitySpec mEntitySpec;
	
	/** Tag used for this library */
	private static final String TAG = "appstrakt_orm"; 
	/**
	 * The class of the default object type for this repository
	 */
	private Class<? extends M> mDefaultType;


	/**
	 * This holds the used database manager, to get the database object from
	 */
	protected BaseDatabaseManager mDatabaseManager;
	
	private Vector<ContentValues> mSyncList;
	/**
	 * Constructor of the repository. This saves the database manager object, for later use
	 * @param databaseManager The database manager used
	 */
	@SuppressWarnings("unchecked")
	public BaseRepository(BaseDatabaseManager databaseManager) {
		// This constructor works only when it runs in a subclass that binds M to a concrete class,
		// such as class UserRepository extends BaseRepository<User>. In any other case the generic
		// superclass is not a ParameterizedType, and the cast fails with a ClassCastException.
		mDatabaseManager = databaseManager;

		// Set the default type, the object type generic of the class
		mDefaultType = (Class<M>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}
	

	public BaseRepository(BaseDatabaseManager databaseManager, Class<? extends M> type){
		mDatabaseManager = databaseManager;
		
		// Set the default type, the object type generic of the class
		mDefaultType = type;
	}
	
	/**
	 * Returns the DatbaseManager used for this Repository
	 * @return
	 */
	public BaseDatabaseManager getDatabaseManager() {
		return mDatabaseManager;
	}
	
	/**
	 * This sets the entityclasss
	 * @param entityClass
	 */
	public void setEntityClass(Class<? extends BaseEntity> entityClass) throws Exception {
		// Set the class
		mEntityClass = entityClass;
		
		// Get the spec
		mEntitySpec = EntitySpec.fromEntityClass(mEntityClass);
	}


	/**
	 * Do any necessary onUpgrade code 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		CreateRowBuilder createRowBuilder = new CreateRowBuilder(mDatabaseManager);
		int fieldCount = mEntitySpec.columns.size();
		for(int i = 0; i < fieldCount; i++) {
			// Get the field
			ColumnSpec column = mEntitySpec.columns.get(i);
			
			// Only columns introduced after oldVersion are added. With oldVersion 3, a column with
			// sinceVersion 4 is added and one with sinceVersion 3 is skipped.
			if(column.sinceVersion <= oldVersion) {
				continue;
			}
			
			// A failing ALTER, for example for a column that already exists, is swallowed, and the
			// remaining columns are still tried.
			try {
				// Get the string
				String createRow = createRowBuilder.buildCreateRow(column);
				
				
				// Correct? Then insert the create row line
				if(!"".equals(createRow)) {
					db.execSQL("ALTER TABLE " + mEntitySpec.name + " ADD " + createRow);
				}
			
			}catch(SQLiteException e) {
				// Do nothing for the moment.
			}
		}
	}
	
	/**
	 * Creates the table for the specific model
	 * @param db
	 */
	public void createTable(SQLiteDatabase db) {
		// Set the string
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS ");
		sb.append(mEntitySpec.name);
		sb.append(" (");
	
		// Get the createRowBuilder
		CreateRowBuilder createRowBuilder = new CreateRowBuilder(mDatabaseManager);
		
		// Loop through the fields using the reflection, the fields in the specific model object
		int fieldCount = mEntitySpec.columns.size();
		for(int i = 0; i < fieldCount; i++) {
			// Get the field
			ColumnSpec column = mEntitySpec.columns.get(i);
			
			// Get the string
			String createRow = createRowBuilder.buildCreateRow(column);
			
			// A comma follows every non-empty row except the last column's.
			sb.append(createRow);
			
			// Correct? Then insert the create row line
			if(i != fieldCount - 1 && !"".equals(createRow)) {
				sb.append(",");
			}
		}
		
		// End the create table string
		if(sb.charAt(sb.length() - 1) == ',') sb.deleteCharAt(sb.length() - 1);
		sb.append(");");
		
		// Create the create table query
		db.execSQL(sb.toString());
		
		UpgradeTableQuery<M> upgradeTableQuery = new UpgradeTableQuery<M>(this, db);
		upgradeTableQuery.upgrade(mEntitySpec);
	}
	
	public ContentValues getContentValuesFromObject(M object) { 
		ContentValues values = new ContentValues();
		for(ColumnSpec column : mEntitySpec.columns) {
			try{

				// Get the serializable fieldtype
				SerializableFieldType serializableFieldType = mDatabaseManager.findSerializableFieldType(column.typeClass);
				
				// Check for a known field type
				if(serializableFieldType != null) {
					// Get the objectValue
					Object objectValue;
					// A getter, when present, takes precedence over reading the field directly.
					if(column.getter != null) {
						objectValue = column.getter.invoke(object);
					}else {
						objectValue  = column.field.get(object);
					}
					
					// Check for null
					if(objectValue == null) {
						// A null value is written as explicit NULL, so an update clears that
						// column rather than leaving it unchanged.
						values.putNull(column.columnName);
					} else {
						// Check for the type
						if(SerializableTextFieldType.class.isAssignableFrom(serializableFieldType.getClass())) {
							// Cast the fieldType
							SerializableTextFieldType textFieldType = (SerializableTextFieldType) serializableFieldType;
							
							// Put value
							values.put(column.columnName, (String) textFieldType.serialize(objectValue));
						}else if(SerializableIntegerFieldType.class.isAssignableFrom(serializableFieldType.getClass())){
							// Cast the fieldType
							SerializableIntegerFieldType integerFieldType = (SerializableIntegerFieldType) serializableFieldType;
							
							// Get the value
							Integer value = (Integer) integerFieldType.serialize(objectValue);
							
							// Put value
							if(column.incrementBySqlite && value == 0) {
								// Don't insert the value: Autoincrement is on and there's no value specified
							} else {
								// An integer value of 0 on an SQLite-incremented column is left
								// out, so SQLite assigns the row id itself.
								values.put(column.columnName, value);
							}
						}else if(SerializableRealFieldType.class.isAssignableFrom(serializableFieldType.getClass())){
							// Cast the fieldType
							SerializableRealFieldType realFieldType = (SerializableRealFieldType) serializableFieldType;
							
							// Put value
							values.put(column.columnName, (Double) realFieldType.serialize(objectValue));
						}
					}
				} else {
					// Unknown field type
					Log.e("ERROR", "Unknown columntype: " + column.type + " for column " + column.name);
				}
			} catch (IllegalArgumentException e) {
				// A reflection failure only logs. That column is missing from the returned values,
				// and the remaining columns are still filled.
				Log.e("ERROR", "IllegalArgumentException: " + e.getMessage());
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				Log.e("ERROR", "IllegalAccessException: " + e.getMessage());
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				Log.e("ERROR", "InvocationTargetException: " + e.getMessage());
				e.printStackTrace();
			}
		}
		
		return values;
	}
	
	public M getObjectFromCursor(Cursor cursor) {
		return getObjectFromCursor(cursor, mDefaultType);
	}
	
	protected <T extends BaseEntity> T getObjectFromCursor(Cursor cursor, Class<? extends T> type){	
		return EntityInstantiator.fromCursor(mDatabaseManager, mEntitySpec, cursor, type);
	}

    @Deprecated
	public void addToSync(M object) {
		this.addToSync(object, 150);
	}
    @Deprecated
	public void addToSync(M object, int threshold) {
		// The capacity leaves 5 slots above the threshold, so the vector does not grow before the
		// sync at threshold.
		if(mSyncList == null)
			mSyncList = new Vector<ContentValues>(threshold + 5);
		
		
		mSyncList.add(getContentValuesFromObject(object));
		
		// With the default threshold of 150, the 150th queued object triggers the sync.
		if(mSyncList.size() >= threshold) {
			performSync();
		}
	}


    @Deprecated
	public void performSync(boolean ignoreErrors) {
		if(mSyncList != null) {
			synchronized(mSyncList) {
				int capacity = mSyncList.capacity();
				List<ContentValues> toUpdate = new Vector<ContentValues>(capacity);
				List<ContentValues> toInsert = new Vector<ContentValues>(capacity);
				
				// This transaction wraps only the existence checks. Inserts and updates run in
				// their own transactions afterwards, inserts first.
				mDatabaseManager.getDatabase().beginTransaction();
				for(ContentValues contentValues : mSyncList) {
					// An entry without "_id" counts as not existing and is inserted.
					if(exists(contentValues.getAsString("_id"))) {
						// Exists, add to edits list
						toUpdate.add(contentValues);
					} else {
						// Entry does not exist, add to inserts list
						toInsert.add(contentValues);
					}
				}
				
				mDatabaseManager.getDatabase().setTransactionSuccessful();
				mDatabaseManager.getDatabase().endTransaction();
				
				batchInsert(toInsert, ignoreErrors);
				batchUpdate(toUpdate, ignoreErrors);
				
				// The list is cleared only after both batches finish. If a batch throws, the
				// pending entries are kept.
				mSyncList.clear();
			}
		}
	}

	@Deprecated
	public void performSync() {
		this.performSync(false);
	}

	/**
	 * Creates a job for a very quick batch processing of the database
	 * @param ignoreErrors
	 * @return
	 */
	public BatchJob<M> createBatchJob(int batchSize, boolean ignoreErrors) {
		// The chunk size defaults to 200.
		return new BatchJob<M>(mDatabaseManager, this, batchSize, 200, ignoreErrors);
	}
	public BatchJob<M> createBatchJob(int batchSize, int chunkSize, boolean ignoreErrors) {
		return new BatchJob<M>(mDatabaseManager, this, batchSize, chunkSize, ignoreErrors);
	}
	public BatchStreamJob<M> createBatchStreamJob(int capacity) {
		return new BatchStreamJob<M>(mDatabaseManager, this, capacity);
	}
	
	public void batchInsert(List<ContentValues> inserts, boolean ignoreErrors) {
		// Create query
		StringBuilder querybuilder = new StringBuilder();
		// The statement lists every column of the spec in order, with one placeholder each. For
		// columns a, b and c this gives "INSERT INTO t (a,b,c) VALUES (?,?,?)".
		querybuilder.append("INSERT INTO " + mEntitySpec.name + " (");

		// Append the fields
		int columnCount = mEntitySpec.columns.size();
		int columnsAdded = 0;
		for(int i = 0; i < columnCount; i++) {
			// Get the column
			ColumnSpec column = mEntitySpec.columns.get(i);
			
			// If not the first colum, append a comMa
			if(columnsAdded != 0) querybuilder.append(",");
			querybuilder.append(column.columnName);
			
			// Increment columns added
			columnsAdded++;
		}
		
		// Close first part of the statement
		querybuilder.append(") VALUES (");
		
		// Append values
		columnsAdded = 0;
		int valueCount = mEntitySpec.columns.size();
		for(int i = 0; i < valueCount; i++) {
			// If not the first colum, append a comMa
			if(columnsAdded != 0) querybuilder.append(",");
			querybuilder.append("?");
			
			// Increment columns added
			columnsAdded++;
		}
		
		// Close the perentheses
		querybuilder.append(")");
		
		// Create statement
		SQLiteStatement statement = mDatabaseManager.getDatabase().compileStatement(querybuilder.toString());
		
		// All rows share one transaction. Without ignoreErrors, the first failure propagates and
		// the finally block ends the transaction without marking it successful, so every row in
		// the batch rolls back.
		mDatabaseManager.getDatabase().beginTransaction();
		try {
		for(ContentValues contentValues : inserts) {
			// Clear the bindings
			statement.clearBindings();
			
			// Bind values
			int index = 1;
			// Binding follows the same column order as the column list and placeholders above.
			// Every value is bound as text and SQLite converts it by column affinity. A column
			// missing from the ContentValues, such as an omitted auto-increment id, is bound as
			// NULL.
			for(ColumnSpec column : mEntitySpec.columns) {
				// Get object we want to insert, then bind the data
				String value = contentValues.getAsString(column.columnName);
				if(value != null) statement.bindString(index, value);
				else statement.bindNull(index);

				index++;
			}
			
			
			// Try to insert, skip if insert fails
			if(ignoreErrors) {
				try{
					statement.executeInsert();
				}catch(SQLiteException e) {
					// Log exception
					Logger logger = mDatabaseManager.getLogger();
					if(logger != null) logger.onLogThrowable(e);
				}
			} else {
				statement.executeInsert();
			}
		}
		mDatabaseManager.getDatabase().setTransactionSuccessful();
		} finally {
		mDatabaseManager.getDatabase().endTransaction();
		statement.close();
		}
	}
	
	public void batchUpdate(List<ContentValues> updates, boolean ignoreErrors) {
		// Create update statement
		StringBuilder querybuilder = new StringBuilder();
		querybuilder.append("UPDATE " + mEntitySpec.name + " SET ");
		
		// Set columns
		int columnCount = mEntitySpec.columns.size();
		int columnsAdded = 0;
		// Primary key columns are left out of SET, so bind indices shift. For columns _id (pk),
		// name and age this gives "UPDATE t SET name = ? ,age = ? WHERE _id = ?", with the WHERE
		// value bound at index 3.
		for(int i = 0; i < columnCount; i++) {
			// Get the column
			ColumnSpec column = mEntitySpec.columns.get(i);
			
			// If primary key, don't substract the value, make it the WHERE clause.
			if(column.primaryKey) continue;
			
			// If not the first colum, append a comMa
			if(columnsAdded != 0) querybuilder.append(",");
			querybuilder.append(column.columnName + " = ? ");
			
			// Increment columns added
			columnsAdded++;
		}
		
		// Append WHERE clause
		querybuilder.append("WHERE _id = ?");
		
		// Create statement
		SQLiteStatement statement = mDatabaseManager.getDatabase().compileStatement(querybuilder.toString());
		
		// Attempt updates in transactions
		mDatabaseManager.getDatabase().beginTransaction();
		try {
		for(ContentValues contentValues : updates) {
			// Bind values
			statement.clearBindings();
			
			int index = 1;
			for(ColumnSpec column : mEntitySpec.columns) {
				// If primary key, don't substract the value, make it the WHERE clause.
				if(column.primaryKey) continue;
				
				// Get object we want to insert, then bind the data
				String value = contentValues.getAsString(column.columnName);
				if(value != null) statement.bindString(index, value);
				else statement.bindNull(index);
				index++;
			}
			
			// Bind WHERE clause
			
			statement.bindString(index, contentValues.getAsString("_id"));
			
			// Try to update, skip if update fails
			if(ignoreErrors) {
				// With ignoreErrors, a failed row is dropped without being logged, and the other
				// rows still commit.
				try{
					statement.executeUpdateDelete();
				}catch(SQLiteException e) {
					// Skip the failed update
				}
			} else {
				statement.executeUpdateDelete();
			}
		}
		mDatabaseManager.getDatabase().setTransactionSuccessful();
		} finally {
		mDatabaseManager.getDatabase().endTransaction();
		
		// Close the statement
		statement.close();
		}
	}
	
	/**
	 * Adds a new object to the database. This function is used by all add-like functions in the repository
	 * @param object the object to store
	 */
	public void add(M object) {
		// Call the pre persist methods, if any.
		if(mEntitySpec.prePersists != null) {
			// A failing pre-persist method is logged and the insert still goes ahead.
			for(Method prePersist : mEntitySpec.prePersists) {
				try {
					prePersist.invoke(object);
				} catch (Exception e) {
					Logger logger = mDatabaseManager.getLogger();
					if(logger != null) logger.onLogThrowable(e);
				}
			}
		}
		
		// Get the object
		ContentValues values = getContentValuesFromObject(object);
		
		// Insert the object and save the id.
		long entryId = mDatabaseManager.getDatabase().insert(mEntitySpec.name, null, values);
		
		// Only primary keys incremented by SQLite are written back to the object. Insert returns
		// -1 when it fails, and that value is stored as well.
		if(mEntitySpec.primaryKey != null)
			if(mEntitySpec.primaryKey.incrementBySqlite) {
				// Set the id
				mEntitySpec.primaryKey.field.setAccessible(true);
				
				try {
					// Store the generated row id in the primary key field
					Class<?> type = mEntitySpec.primaryKey.field.getType();
					// The row id is cast from long to int. Key fields of any other type, such as
					// long, are left untouched.
					if(int.class.equals(type) || Integer.class.equals(type)) {
						mEntitySpec.primaryKey.field.set(object, (int) entryId);
					} else if(String.class.equals(type)) {
						mEntitySpec.primaryKey.field.set(object, "" + entryId);
					}
				} catch (IllegalAccessException e) {
					Logger logger = mDatabaseManager.getLogger();
					if(logger != null) logger.onLogThrowable(e);
				}
			}
	}
	
	/**
	 * CONFLICT_REPLACE deletes the conflicting row before inserting. Columns not present in values
	 * therefore take their defaults instead of keeping the old data.
	 */
	public void addOrReplace(M object) {
		// Call the pre persist methods, if any.
		if(mEntitySpec.prePersists != null) {
			for(Method prePersist : mEntitySpec.prePersists) {
				try {
					prePersist.invoke(object);
				} catch (Exception e) {
					Logger logger = mDatabaseManager.getLogger();
					if(logger != null) logger.onLogThrowable(e);
				}
			}
		}
		
		// Get the object
		ContentValues values = getContentValuesFromObject(object);
		
		// Insert the object and save the id.
		long entryId = mDatabaseManager.getDatabase().insertWithOnConflict(mEntitySpec.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		
		if(mEntitySpec.primaryKey != null)
			if(mEntitySpec.primaryKey.incrementBySqlite){
				// Set the id
				mEntitySpec.primaryKey.field.setAccessible(true);
				
				try {
					// Store the generated row id in the primary key field
					Class<?> type = mEntitySpec.primaryKey.field.getType();
					if(int.class.equals(type) || Integer.class.equals(type)) {
						mEntitySpec.primaryKey.field.set(object, (int) entryId);
					} else if(String.class.equals(type)) {
						mEntitySpec.primaryKey.field.set(object, "" + entryId);
					}
				} catch (IllegalAccessException e) {
					Logger logger = mDatabaseManager.getLogger();
					if(logger != null) logger.onLogThrowable(e);
				}
			}
	}
	
	/**
	 * Find by id
	 * @param id the id to find
	 * @return
	 */
	public M findById(String id) {
		// A null id is rejected with an exception. A missing database yields null instead.
		if( id == null )
			throw new RuntimeException("The id provided to findById cannot be null");
		SQLiteDatabase dbRef = mDatabaseManager.getDatabase();
		if(dbRef == null)
			return null;
		Cursor cursor = dbRef.query(mEntitySpec.name, null,"_id = ?", new String[] { id }, null, null, null);
		// Only the first matching row is used.
		if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		// Create the object out of cursor data
		M object = getObjectFromCursor(cursor);
		
		// Close the cursor
		cursor.close();
		
		return object;
	}
	
	/**
	 * Find by a list of terms. It is for the moment an AND query.
	 * @param terms
	 * @return
	 */
	public Vector<M> findBy(HashMap<String, String> terms) {
		return getObjectListFromCursor(cursorFindBy(terms));
	}
	
	public Vector<M> findBy(HashMap<String, String> terms, OrderBy orderBy) {
		return getObjectListFromCursor(cursorFindBy(terms, orderBy));
	}
	
	public M findOneBy(HashMap<String, String> terms) {

		// Execute the query
		Cursor cursor = cursorFindBy(terms);

		// Get the result
		if (cursor.getCount() != 0) {
			// The row order here is whatever SQLite returns, since no ordering is given.
			cursor.moveToFirst();

			// Create the object out of cursor data
			M object = getObjectFromCursor(cursor);

			// Close the cursor
			cursor.close();
			
			// Return the object
			return object;
		}

		// Close the cursor
		cursor.close();

		// Return null as nothing was found
		return null;
	}
	
	/**
	 * 
	 * @param terms
	 * @param orderBy
	 * @return
	 */
	public M findOneBy(HashMap<String, String> terms, OrderBy orderBy) {
		// Execute the query
		Cursor cursor = cursorFindBy(terms, orderBy);

		// Get the result
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();

			// Create the object out of cursor data
			M object = getObjectFromCursor(cursor);

			// Close the cursor
			cursor.close();
			
			// Return the object
			return object;
		}

		// Close the cursor
		cursor.close();

		// Return null as nothing was found
		return null;
	}
	
	/**
	 * This will find everything for this model
	 * @return
	 */
	public Vector<M> findAll() {
		return getObjectListFromCursor(cursorFindAll());
	}
	
	public Vector<M> findAll(OrderBy orderBy) {
		return getObjectListFromCursor(cursorFindAll(orderBy));
	}
	
	/**
	 * This will update a single entry
	 * @param object
	 */
	public void update(M object) {
		// Call the pre-updates
		if(mEntitySpec.preUpdates != null) {
			// Exceptions from pre-update methods are swallowed without logging, and the update
			// still runs.
			for(Method preUpdate : mEntitySpec.preUpdates) {
				try {
					preUpdate.invoke(object);
				} catch (Exception e) {
				}
			}
		}
		
		// Get the values
		ContentValues values = getContentValuesFromObject(object);
		
		// Update the row
		mDatabaseManager.getDatabase().update(mEntitySpec.name, values, "_id = ?", new String[]{object.getId()});
	}
	
	/**
	 * This will check for exsitence, if it exists, then perform an update. Otherwise it will add
	 * @param object
	 */
	public void addOrUpdate(M object) {
		// A null id makes exists return false, so such objects are always added.
		if(exists(object.getId())) {
			update(object);
		} else {
			add(object);
		}
	}
	
	/**
	 * Checks existence by id
	 * @param id
	 * @return
	 */
	public boolean exists(String id) {
		if(id == null) return false;
		Cursor cursor = mDatabaseManager.getDatabase().query(mEntitySpec.name, new String[] {"_id"}, "_id=?", new String[] {id}, null, null, null);
		
		// Get the count
		int result = cursor.getCount();
		
		// close cursor
		cursor.close();

		return result != 0;
	}
	
	/**
	 * Checks existence by a list of terms. This is an AND operation
	 * @param terms
	 * @return
	 */
	public boolean exists(HashMap<String, String> terms) {

		// Execute query
		Cursor cursor = cursorFindBy(terms);

		// Get count
		int count = cursor.getCount();

		// Close the cursor
		cursor.close();

		// Return if there were results.
		return (count != 0);
	}
	
	/**
	 * Deletes by an id of the object
	 * @param id
	 */
	public void deleteById(String id) {
		mDatabaseManager.getDatabase().delete(mEntitySpec.name, "_id = ?", new String[] {id});
	}
	
	/**
	 *  Deletes by innt id of the object (typical id)
	 * @param id
	 */
	public void deleteById(int id) {
		deleteById(id + "");
	}
	
	/**
	 * This will delete ALL the objects of this type in the database
	 */
	public void deleteAll() {
		// The where clause "1" matches every row.
		mDatabaseManager.getDatabase().delete(mEntitySpec.name, "1", null);
	}
	
	/**
	 * Deletes by a list of terms. This is an AND operation
	 * @param terms
	 */
	public void deleteBy(HashMap<String, String> terms) {
		// Make the where statement, as well as the args.
		StringBuilder whereStatement = new StringBuilder();
		String[] whereArgs = new String[terms.size()];
		
		// Without terms the where statement stays empty and all rows are deleted.
		if(terms.size() != 0) {
			// Implode the string
			int i = 0;
			for(String key : terms.keySet()) {
				whereStatement.append(key + " = ? AND ");
				whereArgs[i] = terms.get(key);
				i++;
			}
			// This removes the trailing " AND " (5 characters). For keys a and b, "a = ? AND b = ?
			// AND " becomes "a = ? AND b = ?".
			whereStatement.delete(whereStatement.length() - 5, whereStatement.length());
		}
		
		// Delete
		mDatabaseManager.getDatabase().delete(mEntitySpec.name, whereStatement.toString(), whereArgs);	
	}
	
	public int deleteByFilter(IFilter filter) {
		return mDatabaseManager.getDatabase().delete(mEntitySpec.name, filter.getSelectionString(), getFilterArgs(filter));
	}
	
	/**
	 * Creates a vector, that represents all the objects returned by the cursor. This method closes the cursor too!
	 * @param cursor
	 * @return
	 */
	public Vector<M> getObjectListFromCursor(Cursor cursor) {
		return getObjectListFromCursor(cursor, true);
	}
	
	public Vector<M> getObjectListFromCursor(Cursor cursor, boolean closeCursor) {
		// Create a vector for storing that data
		Vector<M> vector = new Vector<M>();
		
		// Move to first
		cursor.moveToFirst();
		
		// Loop through results
		int count = cursor.getCount();
		// An empty cursor yields an empty vector. When closeCursor is false, the caller stays
		// responsible for closing the cursor.
		for(int i = 0; i < count; i++) {
			// Get the object and push it in the vector
			
			vector.add(getObjectFromCursor(cursor));
			
			
			// Move one
			cursor.moveToNext();
		}
		
		// Close cursor
		if(closeCursor) cursor.close();
		
		// Return the vector stack
		return vector;
	}
	
	
	
	/**
	 * Custom SQL SELECT
	 * @param sql
	 * @param args
	 * @return
	 */
	public Cursor cursorSelect(String sql, String[] args) {
		Cursor cursor = mDatabaseManager.getDatabase().rawQuery(sql, args);
		return cursor;
	}
	
	/**
	 * 
	 * @param orderBy
	 * @return
	 */
	public Cursor cursorFindAll(OrderBy orderBy) {
		Cursor cursor = mDatabaseManager
						.getDatabase().query(mEntitySpec.name,
								null, null, null, null, null, orderBy != null ? orderBy.toString() : null);
		
		return cursor;
	}
	
	/**
	 * Used for selection a cursor with all objects for this type. This will not be returned as objects - only as a cursor.
	 * You can get the objects as a vector, using getObjectListFromCursor(Cursor cursor). The cursor will be closed automatically if
	 * generated as a Vector object.
	 * @return
	 */
	public Cursor cursorFindAll() {
		// The cast picks the List<String> overload. A bare null would match both
		// cursorFindAll(OrderBy) and cursorFindAll(List<String>) and would not compile.
		return cursorFindAll((List<String>) null);
	}
	
	public Cursor cursorFindAll(List<String> fields) {
		return cursorFindBy(fields, null);
	}
	
	
	/**
	 * Used for selection a cursor with all objects this criteria. This will not be returned as objects - only as a cursor.
	 * You can get the objects as a vector, using getObjectListFromCursor(Cursor cursor). The cursor will be closed automatically if
	 * generated as a Vector object.
	 * @param terms
	 * @return
	 */
	public Cursor cursorFindBy(HashMap<String, String> terms) {
		// An empty order list means no ORDER BY clause is appended.
		return cursorFindBy(terms, new Vector<OrderBy>(0));
	}
	
	public Cursor cursorFindBy(List<String> fieldsToSelect, HashMap<String, String> terms) {
		return cursorFindBy(fieldsToSelect, terms, new Vector<OrderBy>(0));
	}
	
	public Cursor cursorFindBy(HashMap<String, String> terms, OrderBy orderBy) {
		return cursorFindBy(null, terms, orderBy);
	}
	
	public Cursor cursorFindBy(List<String> fieldsToSelect, HashMap<String, String> terms, OrderBy orderBy) {
		List<OrderBy> orderBys = new Vector<OrderBy>(1);
		orderBys.add(orderBy);
		return cursorFindBy(fieldsToSelect, terms, orderBys);
	}
	
	
	public Cursor cursorFindBy(HashMap<String, String> terms, List<OrderBy> orderBys) {
		return cursorFindBy(null, terms, orderBys);
	}
	
	
	
	public Cursor cursorFindBy(List<String> fieldsToSelect, HashMap<String, String> terms, List<OrderBy> orderBys) {
		// Create the query
		String query;
		
		// Create SELECTION_PART of the query
		if(fieldsToSelect != null && fieldsToSelect.size() > 0) {
			query = "SELECT ";
			
			for(int i=0; i<fieldsToSelect.size(); i++) {
				query += fieldsToSelect.get(i);
				if(i+1 < fieldsToSelect.size()) query += ",";
			}
	
		} else {
			query = "SELECT *";
		}
		
		// Append From part
		query = query + " FROM " + mEntitySpec.name + " ";
		
		// Make the where statement, as well as the args.
		String[] whereArgs;
		// A null terms map gives no WHERE clause and an empty argument array.
		if(terms == null) {
			whereArgs = new String[0];
		} else {
			whereArgs = new String[terms.size()];
		}
				
		if(terms != null && terms.size() != 0) {
			// Implode the string
			int i = 0;
			// Keys and args come from the same pass over keySet, so each placeholder lines up with
			// its value even though HashMap order is unspecified. For {name:"a", age:"3"} this can
			// produce "SELECT * FROM t WHERE age = ? AND name = ? " with args {"3","a"}.
			for(String key : terms.keySet()) {
				if(i == 0) {
					query += "WHERE ";
				} else {
					query += "AND ";
				}
				
				query += key + " = ? ";
				whereArgs[i] = terms.get(key);
			    i++;
			}
		}

		// Create order args
		if(orderBys != null && orderBys.size() != 0) {
			query += "ORDER BY ";
			int size = orderBys.size();
			for(int i = 0; i < size; i++) {
				query += orderBys.get(i) + (i < size - 1 ? ", " : "");
			}
		}

		// Run the query
		Cursor cursor = mDatabaseManager.getDatabase().rawQuery(query, whereArgs);
				
		// Return cursor
		return cursor;
	}
	
	public long countBy(QueryBuilder queryBuilder) {
		Cursor cursor = mDatabaseManager.getDatabase().rawQuery(queryBuilder.generateCountSql(), queryBuilder.generateSelectionArgs());

		long count = 0;

		// If the count query returns no row, the count stays 0.
		if (cursor.moveToFirst()) {
			count = cursor.getLong(0);
		}

		cursor.close();
		
		return count;
	}
	
	public Long countBy(HashMap<String, String> terms) {
		String query = "SELECT COUNT(*) FROM " + mEntitySpec.name + " ";
		
		String[] whereArgs;
		if(terms == null) {
			whereArgs = new String[0];
		} else {
			whereArgs = new String[terms.size()];
		}
		
		if(terms != null && terms.size() != 0) {
			int i = 0;
			for(String key : terms.keySet()) {
				if(i == 0) {
					query += "WHERE ";
				} else {
					query += "AND ";
				}
				
				query += key + " = ? ";
				whereArgs[i] = terms.get(key);
			    i++;
			}
		}
		
		Cursor cursor = mDatabaseManager.getDatabase().rawQuery(query, whereArgs);
		
		try {
			if (cursor.moveToFirst())
				return cursor.getLong(0);
		}
		finally {
			// The cursor is closed before either return value leaves the method.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		// -1 is returned only if the count query produced no row.
		return -1L;
	}
	
	public Vector<M> findByFilter(IFilter selectorFilter) {
		return getObjectListFromCursor(cursorByFilter(selectorFilter));
	}
	
	public Vector<M> findByFilter(IFilter selectorFilter, OrderBy orderFilter) {
		return getObjectListFromCursor(cursorByFilter(selectorFilter, orderFilter));
	}
	
	public Vector<M> findByFilter(IFilter selectorFilter, OrderBy orderFilter, int limit) {
		return getObjectListFromCursor(cursorByFilter(selectorFilter, orderFilter, limit));
	}
	
	/**
	 * @deprecated Use QueryBuilder
	 */
	@Deprecated
	public Cursor cursorByFilter(IFilter selectorFilter) {
		StringBuilder query = new StringBuilder();
		query.append("SELECT * ");
		query.append(" FROM ");
		query.append(mEntitySpec.name);
		
		
		if(selectorFilter != null) {
			query.append( " WHERE " + selectorFilter.getSelectionString() );
		}
		
		Cursor cursor = makeQuery(query.toString(), selectorFilter);
		return cursor;
	}
	
		
	public Cursor cursorByFilter(IFilter selectorFilter, OrderBy orderFilter) {
		StringBuilder query = new StringBuilder();
		query.append("SELECT * ");
		query.append(" FROM ");
		query.append(mEntitySpec.name);
		
		
		if(selectorFilter != null) {
			query.append( " WHERE " + selectorFilter.getSelectionString() );
		}
		
		// orderFilter is required here, and its toString is appended as-is.
		query.append(" ORDER BY ").append(orderFilter.toString());
		
		Cursor cursor = makeQuery(query.toString(), selectorFilter);
		return cursor;
	}
	
	/**
	 * @deprecated Use QueryBuilder
	 */
	@Deprecated
	public Cursor cursorByFilter(IFilter selectorFilter, OrderBy orderFilter, int limit) {
		StringBuilder query = new StringBuilder();
		query.append("SELECT * ");
		query.append(" FROM ");
		query.append(mEntitySpec.name);
		
		if(selectorFilter != null) {
			query.append( " WHERE " + selectorFilter.getSelectionString() );
		}
		
		query.append(" ORDER BY ").append(orderFilter.toString());
		query.append(" LIMIT ").append(limit);
		
		Cursor cursor = makeQuery(query.toString(), selectorFilter);
		return cursor;
	}
	
	public QueryBuilder startQuery() {
		QueryBuilder queryBuilder = new QueryBuilder();
		return queryBuilder.setTable(mEntitySpec.name);
	}
	
	/**
	 * Rather use query(queryBuilder).getCursor();
	 */
	public Cursor makeQuery(QueryBuilder queryBuilder) {
		return query(queryBuilder).getCursor();
	}
	
	public QueryResult<M> query(QueryBuilder queryBuilder) {
		QueryResult<M> queryResult = new QueryResult<M>(this, mDatabaseManager.getDatabase().rawQuery(queryBuilder.generateSql(), queryBuilder.generateSelectionArgs()));
		
		// A cursor from rawQuery does not run its statement until it is first moved. Without this
		// moveToFirst, a DELETE or UPDATE built by the QueryBuilder would never be applied.
		if (queryBuilder.getQueryType() == QueryBuilder.QueryType.DELETE || queryBuilder.getQueryType() == QueryBuilder.QueryType.UPDATE) {
			// Move to first, remember: default state is before first row
			queryResult.getCursor().moveToFirst();
		}
		
		return queryResult;
	}
	
	private Cursor makeQuery(String query, IFilter filter) {
		
		// fill in the values
		String[] values = null;
		if ( filter != null ) {
			values = getFilterArgs(filter);
		}
		// start the query
		Cursor cursor = mDatabaseManager.getDatabase().rawQuery(query,values);
		return cursor;
	}
	
	private String[] getFilterArgs(IFilter filter) {
		Object[] filterValues = filter.getValues();
		// A filter without values is treated as having none. Each value is passed as its toString
		// text, e.g. Integer 5 becomes "5".
		if(filterValues == null) filterValues = new String[0];
		
		String[] values = new String[filterValues.length];
		for(int i =0; i < filterValues.length; i++){
			values[i] = filterValues[i].toString();
		}
		
		return values;
	}
		
	public BuilderQuery<M> select() {
		BuilderQuery<M> query = new BuilderQuery<M>(this, mEntitySpec.name, BuilderQuery.SELECT);
		return query;
	}

	public M select(String id) {
		BuilderQuery<M> query = new BuilderQuery<M>(this, mEntitySpec.name, BuilderQuery.SELECT);
		// The lookup matches on the literal "_id" column.
		return query.where(new EqualsFilter("_id", id)).first();
	}
	
	public BuilderQuery<M> update() {
		BuilderQuery<M> query = new BuilderQuery<M>(this, mEntitySpec.name, BuilderQuery.UPDATE);
		return query;
	}
	
	public BuilderQuery<M> delete() {
		BuilderQuery<M> query = new BuilderQuery<M>(this, mEntitySpec.name, BuilderQuery.DELETE);
		return query;
	}
	
	public RawQuery<M> query(String sql,String... args) {
		return new RawQuery<M>(this, sql, args);
	}

}
