package jna.vision.barcode;

import android.app.Application;
import android.graphics.Typeface;

import androidx.room.Room;

import app.data.barcode.BarcodeRepository;
import app.model.scan.ScanConfig;

import java.util.ArrayList;
import java.util.List;

import jna.vision.barcode.data.BarcodeRoomDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.Job;

/**
 * The application: holds the ad settings, the country list, the history repository and the
 * shared drawing resources of the screens.
 */
public final class App extends Application {
    private static App instance;

    public final ScanConfig scanConfig = new ScanConfig();

    public final List<String> testDevices = new ArrayList<>();

    /** The barcode-prefix countries, set once by CountryLoadCoroutine. */
    public List countries;

    /** The startup job MainActivity launches, kept so it runs once. */
    public Job configJob;

    public boolean showInterstitialOnGenerate = true;

    /**
     * Lazy, so resources and assets are first read on use, after the application has its context,
     * not while fields are initialised.
     */
    public final Lazy<Integer> bitmapWidth = LazyKt.lazy(() -> getResources().getDimensionPixelSize(R.dimen.image_code_size));

    public final Lazy<Typeface> qrTypeface = LazyKt.lazy(() -> Typeface.createFromAsset(getAssets(), "fonts/ean13.ttf"));

    private BarcodeRepository repository;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until onCreate has run.
        instance = this;
    }

    /**
     * Synchronized so concurrent first calls build one Room database; that database is also
     * published in BarcodeRoomDatabase.instance.
     */
    public synchronized BarcodeRepository getRepository() {
        if (repository == null) {
            BarcodeRoomDatabase database = Room.databaseBuilder(this, BarcodeRoomDatabase.class, "barcode_database").build();
            BarcodeRoomDatabase.instance = database;
            repository = new BarcodeRepository(database.barcodeDao());
        }
        return repository;
    }
}
