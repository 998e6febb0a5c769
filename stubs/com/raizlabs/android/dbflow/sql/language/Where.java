// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A query with its conditions (joined by AND) and order. Runs on the database of the model's
 * table; every value is a bind arg.
 */
public class Where<T>
{
    private final From<T> from;
    private final ModelAdapter<T> modelAdapter;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<OrderBy> orderBy = new ArrayList<>();

    Where(From<T> from)
    {
        this.from = from;
        this.modelAdapter = FlowManager.getModelAdapter(from.table);
    }

    public Where<T> and(SQLOperator condition)
    {
        conditions.and(condition);
        return this;
    }

    public Where<T> orderBy(OrderBy term)
    {
        orderBy.add(term);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending)
    {
        return orderBy(new OrderBy(property, ascending));
    }

    public List<T> queryList()
    {
        return query("");
    }

    /**
     * The first row, or null when none matches.
     */
    public T querySingle()
    {
        List<T> list = query(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Whether any row matches the conditions.
     */
    public boolean hasData(DatabaseWrapper databaseWrapper)
    {
        List<Object> args = new ArrayList<>();
        String sql = build("SELECT COUNT(*)", args);
        return databaseWrapper.longForQuery(sql, args.toArray()) > 0;
    }

    /**
     * Runs the statement for its effect, as a DELETE.
     */
    public void execute()
    {
        List<Object> args = new ArrayList<>();
        String sql = build(from.head, args);
        database().executeUpdateDelete(sql, args.toArray());
    }

    private List<T> query(String limit)
    {
        List<Object> args = new ArrayList<>();
        String sql = build(from.head, args) + limit;
        List<T> list = new ArrayList<>();
        FlowCursor cursor = database().rawQuery(sql, args.toArray());
        try
        {
            while (cursor.moveToNext())
            {
                T model = modelAdapter.newInstance();
                modelAdapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        finally
        {
            cursor.close();
        }
        return list;
    }

    private String build(String head, List<Object> args)
    {
        StringBuilder sql = new StringBuilder(head).append(" FROM ").append(modelAdapter.getTableName());
        if (!conditions.isEmpty())
        {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
        for (int i = 0; i < orderBy.size(); i++)
        {
            sql.append(i == 0 ? " ORDER BY " : ", ").append(orderBy.get(i).getQuery());
        }
        return sql.toString();
    }

    private DatabaseWrapper database()
    {
        return modelAdapter.getDatabaseDefinition().getWritableDatabase();
    }
}
