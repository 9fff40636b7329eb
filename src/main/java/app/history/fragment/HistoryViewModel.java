package app.history.fragment;

import android.util.Log;

import androidx.lifecycle.LiveData;

import app.data.barcode.BarcodeItemDaoImpl;
import app.data.barcode.BarcodeListCallable;
import app.data.barcode.BarcodeRepository;
import app.data.barcode.ScanItem;

import i.p.b0;
import i.p.c0;
import i.p.d0;
import i.p.q;
import i.p.s;
import i.s.i_2;

import java.util.List;
import java.util.Locale;

import jna.vision.barcode.App;

/**
 * Search-driven history. Each query in queryText maps to a live database query, and results always
 * follows the newest one.
 */
public final class HistoryViewModel extends d0 {
    public final BarcodeRepository repository = App.getInstance().getRepository();

    public final s<String> queryText = new s<>();

    public final LiveData<LiveData<List<ScanItem>>> searchResults;

    public final LiveData<List<ScanItem>> results;

    public HistoryViewModel() {
        i.c.a.c.a search = new i.c.a.c.a() {
            @Override
            public Object a(Object value) {
                String query = (String) value;
                BarcodeRepository repo = HistoryViewModel.this.repository;
                // Spaces become wildcards and the whole query is wrapped, so "red car" becomes
                // "%red%car%". That matches text with "red" anywhere before "car". A null query
                // would throw here.
                query = query.replace(' ', '%');
                String txt = "%" + query + "%";
                Log.d("scanlog", "search:" + txt);
                BarcodeItemDaoImpl dao = (BarcodeItemDaoImpl) repo.dao;
                // Returns at most 1000 matches, newest id first.
                i_2 roomSql = i_2.c("select * from barcode_table where (text like ?) order by id DESC LIMIT 1000", 1);
                if (txt == null) {
                    roomSql.e(1);
                } else {
                    roomSql.g(1, txt);
                }

                // Room live query that refreshes when barcode_table changes
                i.s.f tracker = dao.database.e;
                String[] tableNames = {"barcode_table"};
                BarcodeListCallable callable = new BarcodeListCallable(dao, roomSql);
                i.s.e container = tracker.i;
                String[] resolvedNames = tracker.d(tableNames);
                // Every table the query watches must be known to the tracker. Otherwise this
                // throws before any live query is made.
                for (String identifier : resolvedNames) {
                    if (!tracker.a_4.containsKey(identifier.toLowerCase(Locale.US))) {
                        throw new IllegalArgumentException("There is no table with name " + identifier);
                    }
                }

                return new i.s.j_2<>(container.b, container, false, callable, resolvedNames);
            }
        };
        q<LiveData<List<ScanItem>>> mapped = new q<>();
        mapped.k(this.queryText, new b0(mapped, search));
        this.searchResults = mapped;
        LiveDataIdentity identity = LiveDataIdentity.INSTANCE;
        q<List<ScanItem>> switched = new q<>();
        // Switches to the LiveData of each new search, so only the latest query's rows reach
        // results.
        switched.k(this.searchResults, new c0(identity, switched));
        this.results = switched;
    }

    public final void setQuery(String queryString) {
        this.queryText.h(queryString);
    }
}
