/*
 * Stores one byte blob per named RMS record store. writeStore replaces the record, or deletes the
 * store when given null, and readStore returns the first record. Errors are swallowed and a failed
 * read returns null. A general RecordStoreException deletes the store. Each store that is opened
 * is closed in finally.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class RecordStorage 
{

    public RecordStorage() 
    {
    }

    public static String storeName = "GAME_DATA";
    /**
     * Failures, such as a store that does not exist, are ignored.
     */
    private static void deleteStore(String name)
    {
        try
        {
            RecordStore.deleteRecordStore(name);
        } 
        catch (Exception e)
        {
            ;
        }
    }

    // puts the record in the store then closes it; a null blob deletes the store
    
    public static void writeStore(String recordStoreName, byte[] blob)
    {
        RecordStore store = null;
        if (blob == null)
        {
            System.out.println("Deleting: "+recordStoreName);
            deleteStore(recordStoreName);
            return;
        }

        try
        {
            // true creates the store if it is missing.
            store = RecordStore.openRecordStore(recordStoreName, true);
            // the new record is added first and the older ones got rid of after, so a full store
            // keeps the previous record
            int newRecordID = store.addRecord(blob, 0, blob.length);
            // The enumeration also lists the new record, whose ID is skipped, so after a
            // successful write the store holds exactly one record.
            RecordEnumeration re = store.enumerateRecords(null, null, false);
            while (re.hasNextElement())
            {
                    int nextRecordID = re.nextRecordId();
                    if (nextRecordID != newRecordID)
                        store.deleteRecord(nextRecordID);
            }
        }
        catch (RecordStoreFullException e)
        {
        }
        catch (RecordStoreNotFoundException e)
        {
        }
        catch (RecordStoreException e)
        {
            // The full-store and not-found exceptions are subclasses caught above. Any other store
            // error deletes the whole store, so the next read finds nothing.
            deleteStore(recordStoreName);
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (store != null)
            {
                try{
                store.closeRecordStore();
                }catch(Exception e){}
            }
        }
    }

    /*
     * reads the first record of the store, or null if there is none
     */
    
    public static byte[] readStore(String recordStoreName)
    {
        RecordStore store = null;
        try
        {
            
            // false means no store is created; a missing store throws RecordStoreNotFoundException
            // and the method returns null.
            store = RecordStore.openRecordStore(recordStoreName, false);

            int recordID = -1;
            RecordEnumeration re = store.enumerateRecords(null, null, false);
            // Only the first enumerated record is read, since writeStore keeps just one.
            if (re.hasNextElement())
            {
                recordID = re.nextRecordId();
                
                System.out.println(recordStoreName+" GS.GSB() "+recordID);
            }
            byte[] blob = null;
            if (recordID != -1)
            {
                blob = store.getRecord(recordID);
            }
            return blob;
        }
        catch (RecordStoreFullException e)
        {
        }
        catch (RecordStoreNotFoundException e)
        {
        }
        catch (RecordStoreException e)
        {
            // A corrupt or failing store is deleted, as in writeStore.
            deleteStore(recordStoreName);

        }
        catch (Exception e)
        {
        }
        finally
        {
            if (store != null)
            {
                try{
                store.closeRecordStore();
                }catch(Exception e){}
            }
        }
        // Reached only after one of the caught exceptions.
        return null;
    }
}
