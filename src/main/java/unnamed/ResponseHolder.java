package unnamed;

/**
 * Holds a response that may be null until it is assigned.
 */
@KeepAnnotation
public final class ResponseHolder {
  private ResponseData response;
  
  public final ResponseData getResponse() {
    return response;
  }

}
