/*
 * Turns search text into a live list of scanned items. setQuery puts the text into queryText, and
 * searchResults maps each text to a new Room LiveData for a LIKE query over barcode_table. results
 * switches to the latest of those LiveData. Nothing loads until setQuery is first called.
 */
package app.history.fragment;

import android.util.Log;

import androidx.lifecycle.LiveData;

import app.data.barcode.BarcodeItemDaoImpl;
import app.data.barcode.BarcodeListCallable;
import app.data.barcode.BarcodeRepository;
import app.data.barcode.ScanItem;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import jna.vision.barcode.App;

public final class HistoryViewModel extends ViewModel {
    /**
     * Taken from App.getInstance() when the view model is built.
     */
    public final BarcodeRepository repository = App.getInstance().getRepository();

    public final MutableLiveData<String> queryText = new MutableLiveData<>();

    public final LiveData<LiveData<List<ScanItem>>> searchResults;

    public final LiveData<List<ScanItem>> results;

    public HistoryViewModel() {
        Function<String, LiveData<List<ScanItem>>> search = new Function<String, LiveData<List<ScanItem>>>() {
            @Override
            public LiveData<List<ScanItem>> apply(String value) {
                String query = value;
                BarcodeRepository repo = HistoryViewModel.this.repository;
                // Spaces become wildcards: "red car" gives "%red%car%", which matches red then car
                // with anything between. At most the 1000 newest rows by id come back.
                query = query.replace(' ', '%');
                String txt = "%" + query + "%";
                Log.d("scanlog", "search:" + txt);
                BarcodeItemDaoImpl dao = (BarcodeItemDaoImpl) repo.dao;
                RoomSQLiteQuery roomSql = RoomSQLiteQuery.acquire("select * from barcode_table where (text like ?) order by id DESC LIMIT 1000", 1);
                if (txt == null) {
                    roomSql.bindNull(1);
                } else {
                    roomSql.bindString(1, txt);
                }

                // Room live query that refreshes when barcode_table changes
                InvalidationTracker tracker = dao.database.getInvalidationTracker();
                String[] tableNames = {"barcode_table"};
                BarcodeListCallable callable = new BarcodeListCallable(dao, roomSql);
                // false means the query does not run inside a transaction; the LiveData reruns
                // callable when barcode_table changes while it is observed.
                return tracker.createLiveData(tableNames, false, callable);
            }
        };
        this.searchResults = Transformations.map(this.queryText, search);
        LiveDataIdentity identity = LiveDataIdentity.INSTANCE;
        // switchMap drops the previous query's LiveData, so results follows only the latest text.
        this.results = Transformations.switchMap(this.searchResults, identity);
    }

    public final void setQuery(String queryString) {
        this.queryText.setValue(queryString);
    }
}
