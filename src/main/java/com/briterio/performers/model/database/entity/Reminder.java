/*
 * A persisted reminder row that links an artist and one of its performances to a target timestamp
 * and a child edition. It is stored through ReminderRepository.
 */
package com.briterio.performers.model.database.entity;

import co.selrania.android.orm.annotation.Column;
import co.selrania.android.orm.annotation.Entity;
import co.selrania.android.orm.annotation.PrimaryKey;
import co.selrania.android.orm.base.BaseEntity;

import com.briterio.performers.model.database.repository.ReminderRepository;

@Entity(repositoryClass = ReminderRepository.class)
public class Reminder
        implements BaseEntity
{
    /**
     * generate = true lets the ORM assign the key, so a new instance starts at the int default of
     * 0.
     */
    @Column @PrimaryKey(generate = true) public int id;
    @Column public int artist_id;
    @Column public int performance_id;
    @Column public long target_timestamp;

    @Column public String child_edition;

    @Override
    public String getId()
    {
        // The ORM-facing id is the numeric key rendered as text. For example, 7 becomes "7".
        return String.valueOf(id);
    }
}
