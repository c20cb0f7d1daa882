/*
 * Loads speaker records from the SessionSpeaker table into plain value objects, where each row
 * links a speaker to one session and repeats the speaker's name, title, company, profile and image
 * columns. The single-ID constructor fills the instance itself, while the two static methods build
 * a new list per call. All three open their own DataHandler, run one SQL string through
 * executeSql, copy each cursor row into fields with null text turned into empty strings, then
 * close the cursor and the handler. No state is shared between calls, and the getters only read
 * what the loaders wrote.
 */
package a2z.NADA2012.Classes;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Only this class's constructors and static loaders write the private fields, and there are no
 * setters, so outside code can only read a Speaker.
 */
public class Speaker {

    private Integer _SpeakerID;
    private String _Prefix;
    private String _FirstName;
    private String _MiddleName;
    private String _LastName;
    private String _Suffix;
    private String _Title;
    private String _Company;
    private String _Profile;
    /**
     * Holds the ImageName column exactly as read; no path or URL is built around it.
     */
    private String _LogoUrl;
    /**
     * Grouped row count from the ID constructor or getList; getListBySession always stores 0, and
     * the no-argument constructor leaves it null.
     */
    private Integer _SessionCount;

    // Getter
    public Integer SpeakerID() {
      return _SpeakerID;
    }

    public String Prefix() {
      return _Prefix;
    }

    public String FirstName() {
      return _FirstName;
    }

    public String MiddleName() {
      return _MiddleName;
    }

    public String LastName() {
      return _LastName;
    }

    public String Suffix() {
      return _Suffix;
    }

    public String Title() {
      return _Title;
    }

    public String Company() {
      return _Company;
    }

    public String Profile() {
      return _Profile;
    }

    public String LogoUrl() {
      return _LogoUrl;
    }

    public Integer SessionCount() {
      return _SessionCount;
    }

    /**
     * Sets the ID to 0 and every text field to an empty string, so the list loaders only overwrite
     * what the cursor supplies; _SessionCount is not assigned here and stays null until a loader
     * sets it.
     */
    public Speaker() {

    _SpeakerID = 0;
    _Prefix = "";
    _FirstName = "";
    _MiddleName = "";
    _LastName = "";
    _Suffix = "";
    _Title = "";
    _Company = "";
    _Profile = "";
    _LogoUrl = "";

  }

    /**
     * Fills this instance from the first grouped row for the given ID. It does not call the
     * no-argument constructor, so when no row matches or executeSql returns null, every field
     * stays null rather than empty. A null speakerID throws at toString before any query runs.
     */
    public Speaker(Integer speakerID) {

        // Get Data Handler
        DataHandler objDataHandler = new DataHandler(null);

        // Get Speaker
        String SQL = "SELECT SpeakerID, Prefix, FirstName, MiddleName, LastName, Suffix, Title, Company, Profile, ImageName, Count(1) AS [SessionCount]";
        SQL += " FROM SessionSpeaker";
        SQL += " WHERE SpeakerID=" + speakerID.toString();
        // Grouping on every selected column collapses one speaker's session rows into one row, and
        // Count(1) counts them: a speaker linked to three sessions gives SessionCount 3. If those
        // rows differ in any column, such as two Title values, they form two groups.
        SQL += " GROUP BY SpeakerID, Prefix, FirstName, MiddleName, LastName, Suffix, Title, Company, Profile, ImageName";
        SQL += " ORDER BY LastName, FirstName";
        // LIMIT 1 keeps only the first group by LastName then FirstName, so the do-while below
        // runs at most once.
        SQL += " LIMIT 1";
        Cursor myCursor = objDataHandler.executeSql(SQL);
        if (myCursor != null && myCursor.moveToFirst()) {
            do {
                  // Populate Object
                  _SpeakerID = myCursor.getInt(myCursor.getColumnIndex("SpeakerID"));
                  if (myCursor.getString(myCursor.getColumnIndex("Prefix")) != null) {
                    _Prefix = myCursor.getString(myCursor.getColumnIndex("Prefix"));
                  } else {
                    _Prefix = "";
                  }
                  if (myCursor.getString(myCursor.getColumnIndex("FirstName")) != null) {
                    _FirstName = myCursor.getString(myCursor.getColumnIndex("FirstName"));
                  } else {
                    _FirstName = "";
                  }
                  if (myCursor.getString(myCursor.getColumnIndex("MiddleName")) != null) {
                    _MiddleName = myCursor.getString(myCursor.getColumnIndex("MiddleName"));
                  } else {
                    _MiddleName = "";
                  }
                  if (myCursor.getString(myCursor.getColumnIndex("LastName")) != null) {
                    _LastName = myCursor.getString(myCursor.getColumnIndex("LastName"));
                  } else {
                    _LastName = "";
                  }
                  if (myCursor.getString(myCursor.getColumnIndex("Suffix")) != null) {
                    _Suffix = myCursor.getString(myCursor.getColumnIndex("Suffix"));
                  } else {
                    _Suffix = "";
                  }
                  if (myCursor.getString(myCursor.getColumnIndex("Title")) != null) {
                    _Title = myCursor.getString(myCursor.getColumnIndex("Title"));
                  } else {
                    _Title = "";
                  }
                  if (myCursor.getString(myCursor.getColumnIndex("Company")) != null) {
                    _Company = myCursor.getString(myCursor.getColumnIndex("Company"));
                  } else {
                    _Company = "";
                  }
                  if (myCursor.getString(myCursor.getColumnIndex("Profile")) != null) {
                    _Profile = myCursor.getString(myCursor.getColumnIndex("Profile"));
                  } else {
                    _Profile = "";
                  }
                  if (myCursor.getString(myCursor.getColumnIndex("ImageName")) != null) {
                    _LogoUrl = myCursor.getString(myCursor.getColumnIndex("ImageName"));
                  } else {
                    _LogoUrl = "";
                  }
                  // Count(1) is never null in SQL, so this else branch only keeps the same shape
                  // as the text columns.
                  if (myCursor.getString(myCursor.getColumnIndex("SessionCount")) != null) {
                    _SessionCount = myCursor.getInt(myCursor.getColumnIndex("SessionCount"));
                  } else {
                    _SessionCount = 0;
                  }
             } while (myCursor.moveToNext());
        }
        // The cursor is closed after all values are copied out and before the handler; on the
        // null-cursor path only the handler is closed.
        if (myCursor != null) myCursor.close();

        // Close DataHandler
        objDataHandler.close();

    }    
    
    /**
     * Returns every speaker group ordered by last then first name, or only rows matching keyword
     * when it is non-empty. The list is empty, not null, when nothing matches or executeSql
     * returns null. A null keyword throws at compareTo.
     */
    public static ArrayList<Speaker> getList(String keyword) {
    
      // Get Data Handler
      DataHandler objDataHandler = new DataHandler(null);
    
      // Get Speaker List
      ArrayList<Speaker> lstSpeakerList = new ArrayList< Speaker>();
      String SQL = "";
      // compareTo against the empty string returns the keyword's length, so this test is true for
      // any non-empty keyword and "" takes the unfiltered branch.
      if (keyword.compareTo("") > 0) {
        // Escape quotes so the keyword stays inside the LIKE literals
        String safeKeyword = keyword.replace("'", "''");
        SQL += " SELECT SpeakerID, Prefix, FirstName, MiddleName, LastName, Suffix, Title, Company, Profile, ImageName, Count(1) AS [SessionCount] FROM SessionSpeaker ";
        // Each pattern matches the keyword anywhere in the column, so "son" finds both "Johnson"
        // and "Sony"; MiddleName and Profile are not searched. Doubling quotes turns O'Brien into
        // O''Brien, which the literal reads back as O'Brien.
        SQL += " WHERE FirstName LIKE '%" + safeKeyword + "%' ";
        SQL += " OR LastName LIKE '%" + safeKeyword + "%' ";
        SQL += " OR Title LIKE '%" + safeKeyword + "%' ";
        SQL += " OR Company LIKE '%" + safeKeyword + "%' ";
        // WHERE filters rows before GROUP BY, so SessionCount counts only the speaker's rows that
        // matched, and each distinct combination of selected columns becomes its own list entry.
        SQL += " GROUP BY SpeakerID, Prefix, FirstName, MiddleName, LastName, Suffix, Title, Company, Profile, ImageName ";
        SQL += " ORDER BY LastName, FirstName ";
      } else {
        // Same query without a WHERE clause, so every speaker group is returned.
        SQL += " SELECT SpeakerID, Prefix, FirstName, MiddleName, LastName, Suffix, Title, Company, Profile, ImageName, Count(1) AS [SessionCount] FROM SessionSpeaker ";
        SQL += " GROUP BY SpeakerID, Prefix, FirstName, MiddleName, LastName, Suffix, Title, Company, Profile, ImageName ";
        SQL += " ORDER BY LastName, FirstName ";
      }
      Cursor myCursor = objDataHandler.executeSql(SQL);
      if (myCursor != null && myCursor.moveToFirst()) {
        do {
          // Add to List
          Speaker objSpeaker = new Speaker();
          // Each row gets a fresh Speaker whose defaults are empty strings; each column then
          // overwrites its field, and null text is set back to an empty string explicitly.
          objSpeaker._SpeakerID = myCursor.getInt(myCursor.getColumnIndex("SpeakerID"));
          if (myCursor.getString(myCursor.getColumnIndex("Prefix")) != null) {
            objSpeaker._Prefix = myCursor.getString(myCursor.getColumnIndex("Prefix"));
          } else {
            objSpeaker._Prefix = "";
          }
          if (myCursor.getString(myCursor.getColumnIndex("FirstName")) != null) {
            objSpeaker._FirstName = myCursor.getString(myCursor.getColumnIndex("FirstName"));
          } else {
            objSpeaker._FirstName = "";
          }
          if (myCursor.getString(myCursor.getColumnIndex("MiddleName")) != null) {
            objSpeaker._MiddleName = myCursor.getString(myCursor.getColumnIndex("MiddleName"));
          } else {
            objSpeaker._MiddleName = "";
          }
          if (myCursor.getString(myCursor.getColumnIndex("LastName")) != null) {
            objSpeaker._LastName = myCursor.getString(myCursor.getColumnIndex("LastName"));
          } else {
            objSpeaker._LastName = "";
          }
          if (myCursor.getString(myCursor.getColumnIndex("Suffix")) != null) {
            objSpeaker._Suffix = myCursor.getString(myCursor.getColumnIndex("Suffix"));
          } else {
            objSpeaker._Suffix = "";
          }
          if (myCursor.getString(myCursor.getColumnIndex("Title")) != null) {
            objSpeaker._Title = myCursor.getString(myCursor.getColumnIndex("Title"));
          } else {
            objSpeaker._Title = "";
          }
          if (myCursor.getString(myCursor.getColumnIndex("Company")) != null) {
            objSpeaker._Company = myCursor.getString(myCursor.getColumnIndex("Company"));
          } else {
            objSpeaker._Company = "";
          }
          if (myCursor.getString(myCursor.getColumnIndex("Profile")) != null) {
            objSpeaker._Profile = myCursor.getString(myCursor.getColumnIndex("Profile"));
          } else {
            objSpeaker._Profile = "";
          }
          if (myCursor.getString(myCursor.getColumnIndex("ImageName")) != null) {
            objSpeaker._LogoUrl = myCursor.getString(myCursor.getColumnIndex("ImageName"));
          } else {
            objSpeaker._LogoUrl = "";
          }
          if (myCursor.getString(myCursor.getColumnIndex("SessionCount")) != null) {
            objSpeaker._SessionCount = myCursor.getInt(myCursor.getColumnIndex("SessionCount"));
          } else {
            objSpeaker._SessionCount = 0;
          }
      
          // Rows are appended in cursor order, so the list keeps the query's LastName, FirstName
          // ordering.
          lstSpeakerList.add(objSpeaker);
          
        } while (myCursor.moveToNext());
      }
      if (myCursor != null) myCursor.close();
    
      // Close DataHandler
      objDataHandler.close();
    
      // Return Speaker List
      return lstSpeakerList;
    
    }

    /**
     * Lists the speakers linked to one session, one entry per matching SessionSpeaker row, ordered
     * by last then first name. With no GROUP BY, a speaker linked twice to the same session
     * appears twice. A null sessionID throws at toString.
     */
    public static ArrayList<Speaker> getListBySession(Integer sessionID) {

        // Get Data Handler
        DataHandler objDataHandler = new DataHandler(null);

        // Get Speaker List
        String SQL = "SELECT SpeakerID, Prefix, FirstName, MiddleName, LastName, Suffix, Title, Company, Profile, ImageName, 0 AS [SessionCount]";
        // The query selects a literal 0 as SessionCount so the column reads match the other
        // loaders; every Speaker from this method therefore has SessionCount 0, not its real
        // count.
        SQL += " FROM SessionSpeaker";
        SQL += " WHERE SessionID=" + sessionID.toString();
        SQL += " ORDER BY LastName, FirstName";
        Cursor myCursor = objDataHandler.executeSql(SQL);
        // The list is created before the cursor check so callers get an empty list, never null.
        ArrayList<Speaker> lstSpeakerList = new ArrayList< Speaker>();
        if (myCursor != null && myCursor.moveToFirst()) {
          do {
                // Add to List
                Speaker objSpeaker = new Speaker();
                objSpeaker._SpeakerID = myCursor.getInt(myCursor.getColumnIndex("SpeakerID"));
                if (myCursor.getString(myCursor.getColumnIndex("Prefix")) != null) {
                  objSpeaker._Prefix = myCursor.getString(myCursor.getColumnIndex("Prefix"));
                } else {
                  objSpeaker._Prefix = "";
                }
                if (myCursor.getString(myCursor.getColumnIndex("FirstName")) != null) {
                  objSpeaker._FirstName = myCursor.getString(myCursor.getColumnIndex("FirstName"));
                } else {
                  objSpeaker._FirstName = "";
                }
                if (myCursor.getString(myCursor.getColumnIndex("MiddleName")) != null) {
                  objSpeaker._MiddleName = myCursor.getString(myCursor.getColumnIndex("MiddleName"));
                } else {
                  objSpeaker._MiddleName = "";
                }
                if (myCursor.getString(myCursor.getColumnIndex("LastName")) != null) {
                  objSpeaker._LastName = myCursor.getString(myCursor.getColumnIndex("LastName"));
                } else {
                  objSpeaker._LastName = "";
                }
                if (myCursor.getString(myCursor.getColumnIndex("Suffix")) != null) {
                  objSpeaker._Suffix = myCursor.getString(myCursor.getColumnIndex("Suffix"));
                } else {
                  objSpeaker._Suffix = "";
                }
                if (myCursor.getString(myCursor.getColumnIndex("Title")) != null) {
                  objSpeaker._Title = myCursor.getString(myCursor.getColumnIndex("Title"));
                } else {
                  objSpeaker._Title = "";
                }
                if (myCursor.getString(myCursor.getColumnIndex("Company")) != null) {
                  objSpeaker._Company = myCursor.getString(myCursor.getColumnIndex("Company"));
                } else {
                  objSpeaker._Company = "";
                }
                if (myCursor.getString(myCursor.getColumnIndex("Profile")) != null) {
                  objSpeaker._Profile = myCursor.getString(myCursor.getColumnIndex("Profile"));
                } else {
                  objSpeaker._Profile = "";
                }
                if (myCursor.getString(myCursor.getColumnIndex("ImageName")) != null) {
                  objSpeaker._LogoUrl = myCursor.getString(myCursor.getColumnIndex("ImageName"));
                } else {
                  objSpeaker._LogoUrl = "";
                }
                if (myCursor.getString(myCursor.getColumnIndex("SessionCount")) != null) {
                  objSpeaker._SessionCount = myCursor.getInt(myCursor.getColumnIndex("SessionCount"));
                } else {
                  objSpeaker._SessionCount = 0;
                }

                lstSpeakerList.add(objSpeaker);

          } while (myCursor.moveToNext());
        }
        if (myCursor != null) myCursor.close();

        // Close DataHandler
        objDataHandler.close();

        // Return Speaker List
        return lstSpeakerList;

    }
    
}
