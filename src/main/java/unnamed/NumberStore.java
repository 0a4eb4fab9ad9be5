/*
 * Persists one int per named RMS record store, as the four bytes DataOutputStream writes. Each
 * save deletes and re-creates the store, so the first record lands at ID 1, the one loadNumber
 * reads. Each call opens and closes the store itself, so no call order is needed.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class NumberStore {

	private RecordStore store = null;
	private DataInputStream dis;
	private int number;
	private String recordName;

	public NumberStore(String recordName) {
		this.recordName = recordName;
	}

	public final void saveNumber(int num) {

		// Deleting fails when the store does not exist yet, and that failure is ignored.
		if (RecordStore.listRecordStores() != null) {
			try {
				RecordStore.deleteRecordStore(this.recordName);
			} catch (Exception e) {
			}
		}

		this.openStore();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try {

			dos.writeInt(num);
			byte[] record = baos.toByteArray();
			store.addRecord(record, 0, record.length);
			System.out.println("Record ID " + store.addRecord(record, 0, record.length));
		} catch (Exception e) {
			System.out.println("Error");
		}

		try {

			dis.close();
		} catch (Exception e) {
		}
		this.closeStore();
	}

	public final int loadNumber() {

		try {
			this.openStore();
			byte[] recData = store.getRecord(1); //kayit okuma
			ByteArrayInputStream bais = new ByteArrayInputStream(recData);
			dis = new DataInputStream(bais);
			this.number = dis.readInt();
			System.out.println("Number value in load number     " + number);
			dis.close();

		} catch (Exception e) {
			// On any failure, such as an empty store, "stopNumber" falls back to 33. Other names
			// return the last value this instance loaded, or 0 if none.
			if (recordName.equals("stopNumber")) {
				number = 33; // default stop target
			}
			e.printStackTrace();
		}

		this.closeStore();
		return this.number;
	}

	private void openStore() {
		try {
			this.store = RecordStore.openRecordStore(recordName, true);

		} catch (Exception error) {
			System.out.println(" Data base i acarken bir hata olustu error opening data base");
			error.printStackTrace();
		}
	}

	private void closeStore() {

		try {
			this.store.closeRecordStore();
		} catch (Exception e) {
		}
	}
}
