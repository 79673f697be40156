package co.selrania.android.orm.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.base.BaseRepository;
import co.selrania.android.orm.spec.ColumnSpec;
import co.selrania.android.orm.spec.EntitySpec;

import java.util.HashSet;
import java.util.Set;

/**
 * Silent upgrade: adds the columns of the entity that the existing table lacks.
 */
public class UpgradeTableQuery<M extends BaseEntity> {

	private BaseRepository<M> mRepository;
	private SQLiteDatabase mDatabase;

	public UpgradeTableQuery(BaseRepository<M> repository, SQLiteDatabase db) {
		mRepository = repository;
		mDatabase = db;
	}

	public void upgrade(EntitySpec spec) {
		// The columns the table has
		Set<String> existing = new HashSet<String>();
		Cursor cursor = mDatabase.rawQuery("PRAGMA table_info(" + spec.name + ")", null);
		try {
			int nameIndex = cursor.getColumnIndex("name");
			while(cursor.moveToNext()) {
				existing.add(cursor.getString(nameIndex).toLowerCase());
			}
		} finally {
			cursor.close();
		}

		CreateRowBuilder createRowBuilder = new CreateRowBuilder(mRepository.getDatabaseManager());
		for(ColumnSpec column : spec.columns) {
			if(existing.contains(column.columnName.toLowerCase())) {
				continue;
			}
			String createRow = createRowBuilder.buildCreateRow(column);
			// SQLite adds no PRIMARY KEY column, and a NOT NULL one only with a default: without a default, the column is added as a plain one
			if(!createRow.contains(" DEFAULT ")) {
				createRow = createRow.replace(" PRIMARY KEY", "").replace(" AUTOINCREMENT", "").replace(" NOT NULL", "");
			}
			if(!"".equals(createRow)) {
				mDatabase.execSQL("ALTER TABLE " + spec.name + " ADD " + createRow);
			}
		}
	}
}
