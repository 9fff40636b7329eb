package app.data.barcode;

/** The history DAO; its callers cast to BarcodeItemDaoImpl for the statements. */
public interface BarcodeItemDao {
}
