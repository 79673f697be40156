/*
 * Wraps one EditionDate so the day selector can list and bind it.
 */
package com.briterio.base.view

import com.briterio.edition.model.database.entity.EditionDate

class EditionDateEntry(val date: EditionDate) {
}
