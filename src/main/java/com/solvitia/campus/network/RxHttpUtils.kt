/*
 * Declares an empty class with no members or behavior.
 */
package com.solvitia.campus.network

class RxHttpUtils {

}
