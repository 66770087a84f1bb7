/*
 * Declares no fields, constructors or methods; its body is empty.
 */
package one.credify.sdk.restapi;

public class NetworkClient {
}
