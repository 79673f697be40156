/*
 * Turns a ColumnSpec into one SQLite column definition. The serializer found for the column's type
 * picks TEXT, INTEGER or REAL. The primary key, NOT NULL and DEFAULT clauses are then appended in
 * that order. UpgradeTableQuery runs the result through ALTER TABLE ... ADD.
 */
package co.selrania.android.orm.repository;

import android.database.DatabaseUtils;

import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.android.orm.serializer.core.SerializableFieldType;
import co.selrania.android.orm.serializer.core.SerializableIntegerFieldType;
import co.selrania.android.orm.serializer.core.SerializableRealFieldType;
import co.selrania.android.orm.serializer.core.SerializableTextFieldType;
import co.selrania.android.orm.spec.ColumnSpec;

/**
 * Builds the column definition of a column for CREATE TABLE and ALTER TABLE ... ADD.
 */
public class CreateRowBuilder {

	private BaseDatabaseManager mDatabaseManager;

	public CreateRowBuilder(BaseDatabaseManager databaseManager) {
		mDatabaseManager = databaseManager;
	}

	/**
	 * @return the column definition, or "" when the column type has no serializer
	 */
	public String buildCreateRow(ColumnSpec column) {
		String sqlType = getSqlType(mDatabaseManager.findSerializableFieldType(column.typeClass));
		if(sqlType == null) {
			return "";
		}

		StringBuilder sb = new StringBuilder();
		sb.append(column.columnName).append(" ").append(sqlType);

		// A primary key never gets NOT NULL or DEFAULT, because the method returns right after
		// PRIMARY KEY and the optional AUTOINCREMENT.
		if(column.primaryKey) {
			sb.append(" PRIMARY KEY");
			if(column.incrementBySqlite) {
				sb.append(" AUTOINCREMENT");
			}
			return sb.toString();
		}

		if(!column.nullable) {
			sb.append(" NOT NULL");
		}

		// An empty default means none for numbers, '' for text
		if(column.defaultValue != null && (!"".equals(column.defaultValue) || "TEXT".equals(sqlType))) {
			// sqlEscapeString wraps the value in single quotes. A default of abc becomes DEFAULT
			// 'abc', and an empty text default becomes DEFAULT ''.
			sb.append(" DEFAULT ").append(DatabaseUtils.sqlEscapeString(column.defaultValue));
		}
		return sb.toString();
	}

	/**
	 * The checks use instanceof, so subclasses of the three serializer types map as well; any
	 * other type, or null, yields null.
	 */
	private String getSqlType(SerializableFieldType<?, ?> fieldType) {
		if(fieldType instanceof SerializableTextFieldType) {
			return "TEXT";
		} else if(fieldType instanceof SerializableIntegerFieldType) {
			return "INTEGER";
		} else if(fieldType instanceof SerializableRealFieldType) {
			return "REAL";
		}
		return null;
	}
}
