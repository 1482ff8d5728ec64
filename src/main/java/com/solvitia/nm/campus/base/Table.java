/*
 * Base for SQLite table helpers: each subclass supplies its create SQL, table name and columns,
 * and may override the empty upgrade and close hooks.
 */
package com.solvitia.nm.campus.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class Table {

	protected Context ctx;
	protected SQLiteDatabase mdb;

	public Table(Context context) {
		this.ctx = context;
	}


	public abstract String getCreateSql();

	public abstract String getTableName();

	public abstract String[] getColumns();

	public void upgradeTable(SQLiteDatabase db){

	}

	public void closeDb(){

	}

}
