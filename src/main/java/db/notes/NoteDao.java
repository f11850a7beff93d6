package db.notes;

/**
 * Declares no methods; NoteDaoImpl adds its operations directly.
 */
public interface NoteDao {
}
