// Stand-in: Bukkit API (org.bukkit.configuration.file.FileConfiguration): load and save from files.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration extends Configuration {
  public abstract String saveToString();

  public abstract void loadFromString(String contents) throws InvalidConfigurationException;

  public void save(File file) throws IOException {
    // Unlike Bukkit, which puts unset defaults only in the saved text, this stub first copies them
    // into the configuration itself.
    copyDefaults();
    if (file.getParentFile() != null) {
      file.getParentFile().mkdirs();
    }
    Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
  }

  public void save(String file) throws IOException {
    save(new File(file));
  }

  public void load(File file) throws IOException, InvalidConfigurationException {
    loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
  }

  public void load(String file) throws IOException, InvalidConfigurationException {
    load(new File(file));
  }

  public void load(Reader reader) throws IOException, InvalidConfigurationException {
    StringBuilder text = new StringBuilder();
    char[] buffer = new char[4096];
    for (int read; (read = reader.read(buffer)) > 0;) {
      text.append(buffer, 0, read);
    }
    reader.close();
    loadFromString(text.toString());
  }
}
