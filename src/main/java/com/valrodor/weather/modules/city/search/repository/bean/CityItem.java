/*
 * Holds one city search result: a name, an id and pinyin lookup keys derived from the name.
 * Equality and hashing use the id alone. setName rebuilds the keys at once, while getLookupKeys
 * builds them only when they are still null. The keys come from swapping certain characters in the
 * name, splitting it into tokens with PinyinHelper, and producing one key per token position.
 */
package com.valrodor.weather.modules.city.search.repository.bean;

import android.text.TextUtils;

import com.valrodor.weather.common.PinyinHelper;

import common.framework.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.Objects;

public class CityItem extends BaseBean
{
    private String name = "";
    private String pname = "";
    private int id;

    /**
     * Null until computed, and also null for an empty name, so in that case the lazy getter
     * recomputes on every call.
     */
    private ArrayList<String> lookupKeys;

    private String counname = "";

    /**
     * 处理特殊拼音问题
     */
    private static String translateNameInSpecialPinYin(String name)
    {
        // Only the first character in this chain that appears in the name is swapped, and every
        // occurrence of it is replaced. For example, a name holding both 都 and 长 gets only 都
        // replaced, because that test comes first.
        String cityName = name;
        if (name.contains("佛"))
        {
            cityName = name.replace("佛", "仏");
        }
        else if (name.contains("柏"))
        {
            cityName = name.replace("柏", "伯");
        }
        else if (name.contains("都"))
        {
            cityName = name.replace("都", "杜");
        }
        else if (name.contains("厦"))
        {
            cityName = name.replace("厦", "夏");
        }
        else if (name.contains("廈"))
        {
            cityName = name.replace("廈", "夏");
        }
        else if (name.contains("重"))
        {
            cityName = name.replace("重", "虫");
        }
        else if (name.contains("长"))
        {
            cityName = name.replace("长", "常");
        }
        else if (name.contains("長"))
        {
            cityName = name.replace("長", "常");
        }
        else if (name.contains("什"))
        {
            cityName = name.replace("什", "十");
        }
        return cityName.toString();
    }

    /**
     * Two items with the same id are equal even when their names differ; hashCode hashes that same
     * id, so hash sets treat them alike.
     */
    @Override public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CityItem cityItem = (CityItem) o;
        return id == cityItem.id;
    }

    public String getCounname()
    {
        return counname;
    }

    public int getId()
    {
        return id;
    }

    public ArrayList<String> getLookupKeys()
    {
        // Covers instances whose name never went through setName.
        if (lookupKeys == null)
        {
            this.lookupKeys = getLookupKeys(name, false);
        }
        return lookupKeys;
    }

    public String getName()
    {
        return name;
    }

    public String getPname()
    {
        return pname;
    }

    @Override public int hashCode()
    {
        return Objects.hash(id);
    }

    public void setCounname(String counname)
    {
        this.counname = counname;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
        this.lookupKeys = getLookupKeys(name, false);
    }

    public void setPname(String pname)
    {
        this.pname = pname;
    }

    /**
     * Returns null for a null or empty name, otherwise one key per token, where key k spells the
     * first k tokens by their initials and the rest in full. With tokens bei and jing the keys are
     * beijing, then bjing; a key made only of initials is never produced.
     */
    private static ArrayList<String> getLookupKeys(String name, boolean firstCCorrect)
    {
        ArrayList<String> lookupKeys = new ArrayList<>();
        String cityName;
        if (TextUtils.isEmpty(name))
        {
            return null;
        }
        cityName = translateNameInSpecialPinYin(name);

        ArrayList<PinyinHelper.PinyinToken> list = PinyinHelper.getInstance().tokenize(cityName);
        for (int nameIndex = 0; nameIndex < list.size(); nameIndex++)
        {
            String fullPinyin = "";
            for (int pinyinIndex = 0; pinyinIndex < list.size(); pinyinIndex++)
            {
                if (nameIndex > pinyinIndex)
                {
                    fullPinyin = fullPinyin + list.get(pinyinIndex).pinyin.charAt(0);
                }
                else
                {
                    fullPinyin = fullPinyin + list.get(pinyinIndex).pinyin;
                }
            }

            if (firstCCorrect)
            {
                fullPinyin = fullPinyin.replace("Z", "C");
            }
            lookupKeys.add(fullPinyin);
        }
        return lookupKeys;
    }
}
