package com.briterio.ticketscanner
