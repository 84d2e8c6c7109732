package app.simple.felicity.repository.database.dao

/**
 * The names the _Impl classes use for the shared insert adapter ([AudioDaoImplAdapter]) and the
 * shared delete/update adapter ([AudioDaoAdapter]); classId picks the statement.
 */
class AudioInsertAdapter(classId: Int) : AudioDaoImplAdapter(classId)

class AudioDeleteAdapter(classId: Int) : AudioDaoAdapter(classId)

typealias AudioDaoInsertAdapter = AudioDaoImplAdapter
