/*
 * Repository for Reminder entities that adds nothing of its own; all storage behaviour comes from
 * BaseRepository, bound to the given database manager.
 */
package com.briterio.performers.model.database.repository;

import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.android.orm.base.BaseRepository;

import com.briterio.performers.model.database.entity.Reminder;

public class ReminderRepository
        extends BaseRepository<Reminder>
{
    public ReminderRepository(BaseDatabaseManager manager)
    {
        super(manager);
    }
}
