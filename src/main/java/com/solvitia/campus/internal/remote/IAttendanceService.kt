/*
 * Declares an interface with no members, so implementers need provide nothing.
 */
package com.solvitia.campus.internal.remote

interface IAttendanceService {
}
