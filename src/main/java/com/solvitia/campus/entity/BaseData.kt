/*
 * Open, empty Serializable base class that the role and module types extend.
 */
package com.solvitia.campus.entity

import java.io.Serializable

open class BaseData : Serializable
