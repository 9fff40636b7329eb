/*
 * Runs a prepared Room query and maps each row into a ScanItem, decoding the text column's JSON
 * back into j.c.b.d.n.e.a through the DAO's converters. The query must return columns named id,
 * text, raw and time; if one is missing, getColumnIndexOrThrow throws before any row is read. The
 * cursor is closed whether mapping succeeds or fails, and the query object is released when this
 * callable is finalized.
 */
package app.data.barcode;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BarcodeListCallable implements Callable {

    public final RoomSQLiteQuery statement;

    public final BarcodeItemDaoImpl dao;

    public BarcodeListCallable(BarcodeItemDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement=statement;
    }
    @Override
    public void finalize() {
        statement.release();
    }


    @Override
    public java.lang.Object call() {
        final Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOftext = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "raw");
            final int _cursorIndexOftime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // Sized to the row count so the list need not grow while it fills.
            final List<ScanItem> _result = new ArrayList<ScanItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ScanItem _item;
                final j.c.b.d.n.e.a _tmpText;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOftext);
                // A null or empty text column gives a null barcode here, which the ScanItem
                // constructor's null check rejects by throwing.
                _tmpText = dao.converters.stringToBarcodeItem(_tmp);
                final String _tmpRaw;
                _tmpRaw = _cursor.getString(_cursorIndexOfRaw);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOftime);
                _item = new ScanItem(_tmpText,_tmpRaw,_tmpTime);
                // The constructor takes no id, so it is set afterwards from the column, read as
                // int to match the field.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

}
