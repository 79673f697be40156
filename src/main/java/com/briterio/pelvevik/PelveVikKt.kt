package com.briterio.pelvevik
