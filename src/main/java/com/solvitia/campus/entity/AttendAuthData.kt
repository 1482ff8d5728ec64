/*
 * Holds the role list and the module list together as one value.
 */
package com.solvitia.campus.entity

import java.util.ArrayList

class AttendAuthData(val roles: ArrayList<AttendAuthRole>, val modules: ArrayList<AttendAuthModule>)
