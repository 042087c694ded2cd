/*
 * Marker type for entities sent through Java serialization; it adds no methods.
 */
package me.jessyan.armscomponent.commonsdk.bean;

import java.io.Serializable;

public interface SerializableEntity extends Serializable {

}
