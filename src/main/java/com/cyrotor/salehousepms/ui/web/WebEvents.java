/*
 * Empty marker interface, implemented by ViewModelNames.
 */
package com.cyrotor.salehousepms.ui.web;

public interface WebEvents {}
