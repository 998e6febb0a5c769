// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/**
 * A query on the table of one model class, before any condition.
 */
public class From<T>
{
    final String head;
    final Class<T> table;

    From(String head, Class<T> table)
    {
        this.head = head;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions)
    {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions)
        {
            where.and(condition);
        }
        return where;
    }

    public Where<T> orderBy(IProperty property, boolean ascending)
    {
        return new Where<>(this).orderBy(property, ascending);
    }

    public List<T> queryList()
    {
        return new Where<>(this).queryList();
    }

    public T querySingle()
    {
        return new Where<>(this).querySingle();
    }
}
