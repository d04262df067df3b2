// Stand-in: brigadier (com.mojang.brigadier.exceptions.CommandSyntaxException), the exception MojangsonParser.parse declares.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
  private static final long serialVersionUID = 1L;

  public CommandSyntaxException(String message) {
    super(message);
  }
}
