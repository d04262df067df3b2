// Stand-in: JDA 3 (net.dv8tion.jda.core.requests.RestAction), an action run at once, with no network.
package net.dv8tion.jda.core.requests;

import java.util.function.Supplier;

public class RestAction<T> {
  private final Supplier<T> action;

  public RestAction(Supplier<T> action) {
    this.action = action;
  }

  public T complete() {
    return action.get();
  }

  public void queue() {
    action.get();
  }
}
