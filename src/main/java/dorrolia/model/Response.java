/*
 * Response envelope; the copy keeps only success and message, leaving token and body null.
 */
package dorrolia.model;

public class Response<E> {

    public boolean success;
    public String message;
    public String token;
    public E body;

    public Response(Response other){
        this.success = other.success;
        this.message = other.message;
    }
}
