package com.cyrotor.salehousepms.ui

import com.cyrotor.salehousepms.repository.network.resp.HomeModule

/** A tile of the home grid: a module of the app config. */
typealias MenuEntity = HomeModule
