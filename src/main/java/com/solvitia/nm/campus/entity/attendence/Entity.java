/*
 * An empty Serializable class with no fields or methods.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.io.Serializable;

public class Entity implements Serializable
{
}
