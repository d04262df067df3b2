/*
 * Empty placeholder class with no fields or methods.
 */
package dev.eldetro.scyther.api;

@SuppressWarnings("unused")
public class OtherUtils
{

}
